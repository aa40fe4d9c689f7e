/*
 * ButterKnife binding for the betting fragment. It assigns the "my bet" image, the recycler view
 * and the refresh layout on construction. unbind clears all three along with the stored target,
 * and a second call throws.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GamblingFragment_ViewBinding implements Unbinder {
    private GamblingFragment target;

    public GamblingFragment_ViewBinding(GamblingFragment target, View source) {
        this.target = target;

        // Each lookup throws if its view is missing or of another type, so all three ids must be
        // in the layout.
        target.mIvMyBet = Utils.findRequiredViewAsType(source, R.id.iv_my_bet, "field 'mIvMyBet'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GamblingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first makes a later unbind reach the exception above.
        this.target = null;

        target.mIvMyBet = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
