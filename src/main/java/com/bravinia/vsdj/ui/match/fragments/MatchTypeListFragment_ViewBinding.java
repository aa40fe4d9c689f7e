/*
 * Connects MatchTypeListFragment's recycler view and refresh layout fields to the views with these
 * ids, and later clears them. The constructor must run first. unbind nulls both fields and throws
 * if it is called a second time.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MatchTypeListFragment_ViewBinding implements Unbinder {
    private MatchTypeListFragment fragment;

    /**
     * Both ids must exist under `view` with these exact types, or the lookup throws and names the
     * failing field.
     */
    public MatchTypeListFragment_ViewBinding(MatchTypeListFragment fragment, View view) {
        this.fragment = fragment;
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mSmartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MatchTypeListFragment matchTypeListFragment = this.fragment;
        if (matchTypeListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this reference first is what makes a second unbind fail the null check.
        this.fragment = null;
        matchTypeListFragment.mRecyclerView = null;
        matchTypeListFragment.mSmartRefreshLayout = null;
    }
}
