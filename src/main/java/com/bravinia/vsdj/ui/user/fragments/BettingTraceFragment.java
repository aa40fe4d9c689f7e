/*
 * Connects a paged betting history list to its presenter. initData builds the adapter and a
 * ListStateHelper around the list and refresh layout, attaches the helper and starts the first
 * load. Pull-to-refresh, load-more and the base class's retry callback all go to the presenter, so
 * all paging runs there.
 */
package com.bravinia.vsdj.ui.user.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.presenters.BettingTracePresenter;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.user.adapter.BettingTraceAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Paged betting history. onLoadMore loads the next page and onRefresh reloads from the first page.
 */
public class BettingTraceFragment extends BaseRequestFragment<BettingTracePresenter> implements OnRefreshLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView.setAdapter(new BettingTraceAdapter());
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The helper gets the list, the refresh layout and this fragment, plus an empty-state
        // layout and the column header. attach runs before refresh so the helper is in place when
        // the first page is requested.
        presenter.attach(new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this)
                .setEmptyLayout(R.layout.common_layout_state_empty)
                .setHeaderLayout(R.layout.user_layout_betting_trace_header));
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onAnewRequestNetwork() {
        presenter.refresh();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain recycler_view and smart_refresh_layout, because the view
        // binding requires both ids.
        return R.layout.common_layout_smart_refresh_recycler_view;
    }
}
