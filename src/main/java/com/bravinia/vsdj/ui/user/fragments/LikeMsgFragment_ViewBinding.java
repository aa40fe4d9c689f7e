/*
 * Binds a LikeMsgFragment's recycler view and refresh layout by id from the given root view, and
 * clears both again in unbind(). unbind() may run once only; a second call throws.
 */
package com.bravinia.vsdj.ui.user.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LikeMsgFragment_ViewBinding implements Unbinder {
  private LikeMsgFragment target;

  public LikeMsgFragment_ViewBinding(LikeMsgFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LikeMsgFragment target = this.target;
    // target is nulled on the first unbind, so this check makes any later call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
