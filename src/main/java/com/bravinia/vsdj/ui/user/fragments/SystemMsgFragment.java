/*
 * Shows a paged list of system notifications and marks one as read when it is tapped. initData
 * sets up the list, hands a ListStateHelper to the paging presenter and requests the first page.
 * It then creates a separate ReadMessagePresenter tied to the fragment's lifecycle. A tap sends
 * the read request, flips the item to read locally and redraws only that row.
 */
package com.bravinia.vsdj.ui.user.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.presenters.ReadMessagePresenter;
import com.bravinia.vsdj.contracts.presenters.SystemMsgPresenter;
import com.bravinia.vsdj.data.entities.SystemMsgEntity;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.user.adapter.SystemMsgAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 系统通知
 */
public class SystemMsgFragment extends BaseRequestFragment<SystemMsgPresenter>
        implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * This is created in initData, so onItemClick relies on initData having run before any tap.
     */
    private ReadMessagePresenter readMessagePresenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        SystemMsgAdapter systemMsgAdapter = new SystemMsgAdapter();
        systemMsgAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(systemMsgAdapter);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.user_shape_list_divider));
        mRecyclerView.addItemDecoration(decoration);

        // As in the other list screens, both pull-to-refresh and load-more call back into this
        // fragment.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        ListStateHelper<SystemMsgEntity> listState = new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this);
        listState.setEmptyLayout(R.layout.common_layout_state_empty);
        presenter.attach(listState);
        presenter.refresh();

        readMessagePresenter = new ReadMessagePresenter();
        // The read-message presenter is added as an observer of the fragment's lifecycle.
        getLifecycle().addObserver(readMessagePresenter);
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SystemMsgEntity entity = ((SystemMsgAdapter) adapter).getItem(position);
        // getId returns a string, so Integer.parseInt throws NumberFormatException on a
        // non-numeric id, and then neither the request nor the local read mark happens.
        readMessagePresenter.markRead(3, Integer.parseInt(entity.getId()));
        // The item is marked read and its row redrawn right after the request is issued, without
        // waiting for a reply, so the change shows at once.
        entity.read();
        adapter.notifyItemChanged(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_layout_smart_refresh_recycler_view;
    }
}
