/*
 * Binds MainActivity's bottom bar field to the view with id bottom_bar_layout found under source,
 * and unbind clears it. A second unbind throws IllegalStateException because target is nulled on
 * the first.
 */
package com.bravinia.vsdj.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldanor.lib_common_module.widget.bottombarlayout.BottomBarLayout;
import com.bravinia.vsdj.R;

@SuppressWarnings("unchecked")
public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.mBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bottom_bar_layout, "field 'mBottomBarLayout'", BottomBarLayout.class);
    }

    @Override
    public void unbind() {

        MainActivity target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mBottomBarLayout = null;
    }
}
