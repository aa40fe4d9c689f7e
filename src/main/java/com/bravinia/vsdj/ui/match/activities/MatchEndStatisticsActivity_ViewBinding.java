/*
 * Connects MatchEndStatisticsActivity to its layout: the constructor looks up five views in the
 * source view by id and stores each into the matching activity field, and unbind() later nulls
 * those fields and its own reference. The constructor needs the inflated layout, and unbind() may
 * run only once.
 */
package com.bravinia.vsdj.ui.match.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;

public class MatchEndStatisticsActivity_ViewBinding implements Unbinder {
  private MatchEndStatisticsActivity target;

  public MatchEndStatisticsActivity_ViewBinding(MatchEndStatisticsActivity target, View source) {
    this.target = target;

    // Each lookup throws, with a message built from the quoted field description, if the id is
    // absent from the layout or the view there has another type.
    target.mIvBacktrack = Utils.findRequiredViewAsType(source, R.id.iv_backtrack, "field 'mIvBacktrack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MatchEndStatisticsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBacktrack = null;
    target.mTvTitle = null;
    target.mIvAction = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
