/*
 * Fills ConvertTraceFragment's two view fields from the inflated layout and clears them again. The
 * constructor looks up each id and fails if a view is missing or of the wrong type. Each binding
 * can be unbound only once.
 */
package com.bravinia.vsdj.ui.user.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ConvertTraceFragment_ViewBinding implements Unbinder {
  private ConvertTraceFragment target;

  public ConvertTraceFragment_ViewBinding(ConvertTraceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConvertTraceFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
