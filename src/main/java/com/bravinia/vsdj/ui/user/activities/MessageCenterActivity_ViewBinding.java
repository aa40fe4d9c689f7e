/*
 * Binds MessageCenterActivity's pager and tab layout fields from the given view by id, each
 * required to exist with the right type. unbind resets both fields to null.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity activity;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity activity, View view) {
    this.activity = activity;
    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    activity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity activity = this.activity;
    // A repeated unbind fails, since the stored activity reference is cleared on the first call.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mViewPager = null;
    activity.mTabLayout = null;
  }
}
