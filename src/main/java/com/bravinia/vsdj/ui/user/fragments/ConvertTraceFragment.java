package com.bravinia.vsdj.ui.user.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.presenters.ConvertTracePresenter;
import com.bravinia.vsdj.data.entities.ConvertTraceEntity;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.user.adapter.ConvertTraceAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.e;

/**
 * Paged conversion history with a fixed column header. a loads the next page and b reloads from
 * the first page.
 */
public class ConvertTraceFragment extends BaseRequestFragment<ConvertTracePresenter> implements e {
    @BindView
    RecyclerView mRecyclerView;
    @BindView
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView.setAdapter(new ConvertTraceAdapter());
        mSmartRefreshLayout.a(this);
        // The empty and header layouts are set before attach, and attach comes before the first
        // refresh, so the first result has a view to fill.
        ListStateHelper<ConvertTraceEntity> listStateHelper = new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this);
        listStateHelper.setEmptyLayout(R.layout.common_layout_state_empty);
        listStateHelper.setHeaderLayout(R.layout.user_layout_convert_trace_header);
        mPresenter.attach(listStateHelper);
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
     * Retrying from the error state restarts from the first page.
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
