/*
 * Butter Knife binding for TraceCenterActivity. The constructor finds the view pager and the tab
 * layout under the given root and assigns them to the activity's fields. unbind nulls both fields
 * so the activity no longer holds the views.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;

public class TraceCenterActivity_ViewBinding implements Unbinder {
    private TraceCenterActivity target;

    public TraceCenterActivity_ViewBinding(TraceCenterActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or belongs to a view of another type, so both
        // views must exist in the content layout.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        TraceCenterActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
