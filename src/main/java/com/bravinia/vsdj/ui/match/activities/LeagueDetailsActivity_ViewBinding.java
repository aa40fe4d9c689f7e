/*
 * Connects the six toolbar, tab and pager fields of LeagueDetailsActivity to views found by id in
 * a root view, and clears them on unbind. All lookups happen in the constructor, and each must
 * find a view of the declared class.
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

public class LeagueDetailsActivity_ViewBinding implements Unbinder {
  private LeagueDetailsActivity target;

  public LeagueDetailsActivity_ViewBinding(LeagueDetailsActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, naming the field.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_backtrack, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mAction'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mImageAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mImageAction'", ImageView.class);
  }

  @Override
  public void unbind() {
    var target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use these fields.
    target.mBack = null;
    target.mTitle = null;
    target.mAction = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mImageAction = null;
  }
}
