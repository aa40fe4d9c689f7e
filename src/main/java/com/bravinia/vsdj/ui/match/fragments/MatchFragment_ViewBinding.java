/*
 * Binds MatchFragment's four view fields to views in its layout and sets them to null on unbind,
 * which can succeed only once.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;

public class MatchFragment_ViewBinding implements Unbinder {

    private MatchFragment target;

    public MatchFragment_ViewBinding(MatchFragment target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mIvGameSort = Utils.findRequiredViewAsType(source, R.id.iv_game_sort, "field 'mIvGameSort'", ImageView.class);
        // The container is fetched as a plain View, so only its presence is checked. The other
        // three are also checked against their classes, and any of the four throws if missing.
        target.mContainerLayout = Utils.findRequiredView(source, R.id.container_layout, "field 'mContainerLayout'");
    }

    @Override
    public void unbind() {
        MatchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mIvGameSort = null;
        target.mContainerLayout = null;
    }
}
