package com.bravinia.vsdj.ui.user.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.presenters.TransactionTracePresenter;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.user.adapter.TransactionTraceAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.e;

/**
 *  账变明细
 */
public class TransactionTraceFragment extends BaseRequestFragment<TransactionTracePresenter>
    implements e {
  @BindView RecyclerView mRecyclerView;
  @BindView SmartRefreshLayout mSmartRefreshLayout;

  @Override protected void initData(Bundle savedInstanceState) {
    mRecyclerView.setAdapter(new TransactionTraceAdapter());
    mSmartRefreshLayout.a(this);
    // Unlike the message lists, this list gets a header layout and no divider. The setters chain,
    // and the result goes to attach.
    presenter.attach(new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this)
        .setEmptyLayout(R.layout.common_layout_state_empty)
        .setHeaderLayout(R.layout.user_layout_transaction_trace_header));
    presenter.loadFirstPage();
  }

  /**
   * a(j) loads the next page, while b(j) and a network retry both reload from the first page.
   */
  @Override public void a(j refreshLayout) {
    presenter.loadNextPage();
  }

  @Override public void b(j refreshLayout) {
    presenter.loadFirstPage();
  }

  @Override public void onAnewRequestNetwork() {
    presenter.loadFirstPage();
  }

  @Override protected int getLayoutId() {
    return R.layout.common_layout_smart_refresh_recycler_view;
  }
}
