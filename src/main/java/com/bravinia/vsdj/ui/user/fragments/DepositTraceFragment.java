/*
 * Connects a paged deposit history list to its presenter through a ListStateHelper. The helper
 * holds an empty-state layout and a column header. initData attaches the helper and requests the
 * first page. Refresh, load-more and retry each go to the presenter.
 */
package com.bravinia.vsdj.ui.user.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.presenters.DepositTracePresenter;
import com.bravinia.vsdj.data.entities.DepositTraceEntity;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.user.adapter.DepositTraceAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Paged deposit history with a fixed column header. onLoadMore loads the next page and
 * onRefresh reloads from the first page.
 */
public class DepositTraceFragment extends BaseRequestFragment<DepositTracePresenter> implements OnRefreshLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView.setAdapter(new DepositTraceAdapter());
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The helper wraps the same list and refresh layout used for the listeners. It receives
        // this fragment so its states can reach the base class's retry.
        ListStateHelper<DepositTraceEntity> listStateHelper = new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this);
        listStateHelper.setEmptyLayout(R.layout.common_layout_state_empty);
        listStateHelper.setHeaderLayout(R.layout.user_layout_deposit_trace_header);
        // attach runs before refresh so the helper is in place when the first page is requested.
        presenter.attach(listStateHelper);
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
