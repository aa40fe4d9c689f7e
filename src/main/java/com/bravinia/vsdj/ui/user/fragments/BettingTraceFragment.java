package com.bravinia.vsdj.ui.user.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.presenters.BettingTracePresenter;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.user.adapter.BettingTraceAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.e;

/**
 * Paged betting history. a loads the next page and b reloads from the first page.
 */
public class BettingTraceFragment extends BaseRequestFragment<BettingTracePresenter> implements e {
    @BindView
    RecyclerView mRecyclerView;
    @BindView
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView.setAdapter(new BettingTraceAdapter());
        mSmartRefreshLayout.a(this);
        // The helper gets the list, the refresh layout and this fragment, plus the empty and
        // header layouts. It is attached before the first refresh so the first result has a view
        // to fill.
        mPresenter.attach(new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this)
                .setEmptyLayout(R.layout.common_layout_state_empty)
                .setHeaderLayout(R.layout.user_layout_betting_trace_header));
        mPresenter.refresh();
    }

    @Override
    public void a(j refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public void b(j refreshLayout) {
        mPresenter.refresh();
    }

    /**
     * Retrying from the error state restarts from the first page instead of continuing paging.
     */
    @Override
    public void onAnewRequestNetwork() {
        mPresenter.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_layout_smart_refresh_recycler_view;
    }
}
