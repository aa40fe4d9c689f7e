/*
 * Shows a paged list of like notifications. initData wires the adapter, divider and refresh
 * listener, hands a ListStateHelper over both views to the presenter, and requests the first page.
 * Later pages and reloads come from the refresh layout's callbacks, which only forward to
 * presenter.loadMore or presenter.refresh. The rows themselves reach the list through the helper,
 * not through this class.
 */
package com.bravinia.vsdj.ui.user.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.presenters.LikeMsgPresenter;
import com.bravinia.vsdj.data.entities.LikeMsgEntity;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.user.adapter.LikeMsgAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 点赞通知
 */
public class LikeMsgFragment extends BaseRequestFragment<LikeMsgPresenter> implements OnRefreshLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The adapter, divider and state helper are set up before presenter.attach and refresh,
     * so the first page arrives at a ready list.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView.setAdapter(new LikeMsgAdapter());
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.user_shape_list_divider));
        mRecyclerView.addItemDecoration(decoration);

        // The fragment itself receives both the pull-to-refresh and the load-more gestures from
        // the layout.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The helper gets this fragment as well as both views. The empty layout is set on it
        // before presenter.attach, so it is already in place when the first results arrive.
        ListStateHelper<LikeMsgEntity> listState = new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this);
        listState.setEmptyLayout(R.layout.common_layout_state_empty);
        presenter.attach(listState);
        presenter.refresh();
    }

    /**
     * onLoadMore moves on to the next page, while onRefresh below and a network retry both start
     * again from the first page.
     */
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
        // This shared refresh-plus-recycler layout supplies the recycler_view and
        // smart_refresh_layout ids that the bindings look up.
        return R.layout.common_layout_smart_refresh_recycler_view;
    }
}
