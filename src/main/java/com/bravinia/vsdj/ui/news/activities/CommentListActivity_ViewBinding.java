/*
 * Butterknife binding that fills the activity's title and back-button fields from the inflated
 * view in its constructor, and clears them again in unbind.
 */
package com.bravinia.vsdj.ui.news.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class CommentListActivity_ViewBinding implements Unbinder {
    private CommentListActivity target;

    public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
        this.target = target;
        // Throws if the layout lacks the id or the view found is not of the given class.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvBacktrack = Utils.findRequiredViewAsType(source, R.id.iv_backtrack, "field 'mIvBacktrack'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommentListActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvTitle = null;
        target.mIvBacktrack = null;
    }
}
