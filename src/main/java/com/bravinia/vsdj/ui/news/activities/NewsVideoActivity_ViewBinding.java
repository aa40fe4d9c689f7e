/*
 * Fills the share button and recycler view fields of NewsVideoActivity from the source view. The
 * activity looks up its other views with findViewById. unbind nulls both fields and the target.
 */
package com.bravinia.vsdj.ui.news.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class NewsVideoActivity_ViewBinding implements Unbinder {

    private NewsVideoActivity target;

    public NewsVideoActivity_ViewBinding(NewsVideoActivity target, View source) {

        this.target = target;

        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'",
                ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewsVideoActivity target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mIvShare = null;
            target.mRecyclerView = null;
        }
    }
}
