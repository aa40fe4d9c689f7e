/*
 * Binds WebActivity's back icon, title text, action text and frame layout fields to the views with
 * the matching ids under source, each as a required view of the declared type. unbind nulls all
 * four fields and its own target, so calling it twice throws IllegalStateException.
 */
package com.bravinia.vsdj.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

@SuppressWarnings("unchecked")
public class WebActivity_ViewBinding implements Unbinder {

    private WebActivity target;

    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;
        target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_backtrack, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mAction'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {

        WebActivity target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mBack = null;
        target.mTitle = null;

        target.mAction = null;
        target.mFrameLayout = null;

    }
}
