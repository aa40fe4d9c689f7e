/*
 * Binds DepositCenterActivity's RecyclerView from the recycler_view id and clears it on unbind. A
 * missing or mistyped view throws during binding, and a second unbind throws.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class DepositCenterActivity_ViewBinding implements Unbinder {
  private DepositCenterActivity target;

  public DepositCenterActivity_ViewBinding(DepositCenterActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DepositCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
