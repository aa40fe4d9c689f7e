/*
 * Butterknife binding for the image list screen. Its constructor looks up the share icon, like and
 * comment counts, comment button, image pager and caption in the inflated view and assigns them to
 * the activity, and unbind clears them.
 */
package com.bravinia.vsdj.ui.news.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class ImageListDetailsActivity_ViewBinding implements Unbinder {
    private ImageListDetailsActivity target;

    public ImageListDetailsActivity_ViewBinding(ImageListDetailsActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class, naming the field in the message.
        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        target.mVpImageList = Utils.findRequiredViewAsType(source, R.id.vp_image_list, "field 'mVpImageList'", ViewPager.class);
        target.mTvImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_image_title, "field 'mTvImageTitle'", TextView.class);
        target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    }

    @Override
    public void unbind() {
        ImageListDetailsActivity target = this.target;
        // A binding can be cleared only once: target is nulled first, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvShare = null;
        target.mTvLikeNum = null;
        target.mTvComment = null;
        target.mVpImageList = null;
        target.mTvImageTitle = null;
        target.mTvCommentNum = null;
    }
}
