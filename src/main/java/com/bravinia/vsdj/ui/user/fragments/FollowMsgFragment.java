/*
 * Shows follow messages in a paged list and marks a message read when it is tapped. initData sets
 * up the adapter, a divider, the refresh listeners and a ListStateHelper for the presenter, then
 * requests the first page. A separate ReadMessagePresenter, tied to the fragment lifecycle, sends
 * the read marks. onItemClick reports the read to that presenter and updates the row locally
 * without reloading the list.
 */
package com.bravinia.vsdj.ui.user.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.presenters.FollowMsgPresenter;
import com.bravinia.vsdj.contracts.presenters.ReadMessagePresenter;
import com.bravinia.vsdj.data.entities.FollowMsgEntity;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.user.adapter.FollowMsgAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class FollowMsgFragment extends BaseRequestFragment<FollowMsgPresenter> implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created in initData, so onItemClick relies on initData having run first.
     */
    private ReadMessagePresenter readPresenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        FollowMsgAdapter adapter = new FollowMsgAdapter();
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // Draws a thin divider between rows, taken from a drawable resource.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.user_shape_list_divider));
        mRecyclerView.addItemDecoration(itemDecoration);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Only an empty-state layout is set; this list has no column header.
        ListStateHelper<FollowMsgEntity> listStateHelper = new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this);
        listStateHelper.setEmptyLayout(R.layout.common_layout_state_empty);
        presenter.attach(listStateHelper);
        presenter.refresh();
        readPresenter = new ReadMessagePresenter();
        // Registered as a lifecycle observer so it receives the fragment's lifecycle events.
        getLifecycle().addObserver(readPresenter);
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
        return R.layout.common_layout_smart_refresh_recycler_view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FollowMsgAdapter msgAdapter = (FollowMsgAdapter) adapter;
        FollowMsgEntity item = msgAdapter.getItem(position);
        // Category 4 goes to the read presenter with the id parsed from its string form. A
        // non-numeric id throws NumberFormatException before the row changes. On success the
        // entity is set to read at once and only this row is redrawn.
        readPresenter.markRead(4, Integer.parseInt(item.getId()));
        item.read();

        msgAdapter.notifyItemChanged(position);
    }
}
