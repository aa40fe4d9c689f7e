/*
 * Shows a paged account transaction history. initData sets the adapter and refresh listener, gives
 * the presenter a ListStateHelper with an empty layout and a header row, and asks for the first
 * page. The refresh callbacks then forward to the presenter.
 */
package com.bravinia.vsdj.ui.user.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.presenters.TransactionTracePresenter;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.user.adapter.TransactionTraceAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 *  账变明细
 */
public class TransactionTraceFragment extends BaseRequestFragment<TransactionTracePresenter>
    implements OnRefreshLoadMoreListener {
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.smart_refresh_layout) SmartRefreshLayout mSmartRefreshLayout;

  @Override protected void initData(Bundle savedInstanceState) {
    mRecyclerView.setAdapter(new TransactionTraceAdapter());
    mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
    // setEmptyLayout and setHeaderLayout are chained and the result goes to attach. Unlike the
    // message lists, this screen adds no divider but does set a header layout.
    presenter.attach(new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this)
        .setEmptyLayout(R.layout.common_layout_state_empty)
        .setHeaderLayout(R.layout.user_layout_transaction_trace_header));
    presenter.refresh();
  }

  /**
   * onLoadMore loads the next page, while onRefresh and a network retry both reload from the first
   * page.
   */
  @Override public void onLoadMore(RefreshLayout refreshLayout) {
    presenter.loadMore();
  }

  @Override public void onRefresh(RefreshLayout refreshLayout) {
    presenter.refresh();
  }

  @Override public void onAnewRequestNetwork() {
    presenter.refresh();
  }

  /**
   * Reuses the shared refresh-plus-recycler layout, whose ids match the two bound fields.
   */
  @Override protected int getLayoutId() {
    return R.layout.common_layout_smart_refresh_recycler_view;
  }
}
