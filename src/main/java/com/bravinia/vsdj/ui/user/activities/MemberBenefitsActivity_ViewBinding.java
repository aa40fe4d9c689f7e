/*
 * Looks up MemberBenefitsActivity's RecyclerView and open-membership button by id and stores them
 * in its fields. unbind clears them along with the activity reference.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class MemberBenefitsActivity_ViewBinding implements Unbinder {
  private MemberBenefitsActivity activity;

  public MemberBenefitsActivity_ViewBinding(MemberBenefitsActivity activity, View view) {
    this.activity = activity;
    activity.mRlvMember = Utils.findRequiredViewAsType(view, R.id.rvl_member, "field 'mRlvMember'", RecyclerView.class);
    activity.mButOpenMembership = Utils.findRequiredViewAsType(view, R.id.but_open_membership, "field 'mButOpenMembership'", Button.class);
  }

  @Override
  public void unbind() {
    MemberBenefitsActivity activity = this.activity;
    // Calling unbind twice throws, because the first call already set the activity reference to
    // null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mRlvMember = null;
    activity.mButOpenMembership = null;
  }
}
