/*
 * ButterKnife binding for the forecast fragment. It assigns the recycler view and the refresh
 * layout on construction and clears both on unbind. A second unbind throws.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ForecastFragment_ViewBinding implements Unbinder {
    private ForecastFragment target;

    public ForecastFragment_ViewBinding(ForecastFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Both ids are required; either missing view makes the constructor throw.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ForecastFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail fast instead of clearing fields
        // twice.
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
