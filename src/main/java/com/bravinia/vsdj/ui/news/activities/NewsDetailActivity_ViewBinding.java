/*
 * Butterknife binding for the news detail screen. The constructor looks up sixteen views by id in
 * the inflated view and assigns them to the activity's fields, and unbind sets all sixteen back to
 * null.
 */
package com.bravinia.vsdj.ui.news.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the binding as already cleared.
     */
    private NewsDetailActivity target;

    public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
        this.target = target;
        // The view ids need not match the field names: the back button is iv_backtrack, and the
        // sort toggle mTvSort is tv_frequency. Each lookup throws if the id is absent from the
        // layout or the view has another class, and names the field in the message.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_backtrack, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
        target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
        target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mNewsTitle'", TextView.class);
        target.mTvNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'mTvNewsTime'", TextView.class);
        target.mTvNewsType = Utils.findRequiredViewAsType(source, R.id.tv_news_type, "field 'mTvNewsType'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
        target.mTvLandlord = Utils.findRequiredViewAsType(source, R.id.tv_landlord, "field 'mTvLandlord'", TextView.class);
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
        // The WebView is bound here and destroyed by the activity in onDestroy; unbind only drops
        // the reference and does not destroy the view.
        target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
        target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'mTvSort'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content_comment, "field 'mContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NewsDetailActivity target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the view fields means the activity no longer holds its views once unbound.
        this.target = null;
        target.mBack = null;
        target.mTitle = null;
        target.mTvCommentNum = null;
        target.mTvLikeNum = null;
        target.mIvAction = null;
        target.mTvComment = null;
        target.mNewsTitle = null;
        target.mTvNewsTime = null;
        target.mTvNewsType = null;
        target.mAvatar = null;
        target.mNickName = null;
        target.mTvLandlord = null;
        target.mTvLevel = null;
        target.mWeb = null;
        target.mTvSort = null;
        target.mContent = null;
    }
}
