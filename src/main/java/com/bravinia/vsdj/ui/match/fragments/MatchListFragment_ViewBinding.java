/*
 * Finds the tab bar, pager and divider of MatchListFragment in the inflated view, stores them in
 * its fields and clears all three in unbind. The fragment must be bound before any of them is
 * used, and a second unbind throws.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;

public class MatchListFragment_ViewBinding implements Unbinder {
    private MatchListFragment fragment;

    public MatchListFragment_ViewBinding(MatchListFragment fragment, View view) {
        this.fragment = fragment;
        fragment.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        fragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // The divider is looked up only as a plain View, so just its presence is required.
        fragment.mTabLayoutDivider = Utils.findRequiredView(view, R.id.tab_layout_divider, "field 'mTabLayoutDivider'");
    }

    @Override
    public void unbind() {
        MatchListFragment target = this.fragment;
        // A null reference means unbind has already run, so calling it twice is an error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mTabLayoutDivider = null;
    }
}
