/*
 * Finds the tab layout and pager by id for the replay fragment. unbind clears them, and a second
 * call throws because the target is already cleared.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;

public class MatchReplayFragment_ViewBinding implements Unbinder {
  private MatchReplayFragment target;

  public MatchReplayFragment_ViewBinding(MatchReplayFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MatchReplayFragment target = this.target;
    // A null target means bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
