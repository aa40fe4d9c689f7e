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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.e;

/**
 * 系统通知
 */
public class SystemMsgFragment extends BaseRequestFragment<SystemMsgPresenter>
        implements BaseQuickAdapter.OnItemClickListener, e {
    @BindView
    RecyclerView mRecyclerView;
    @BindView
    SmartRefreshLayout mSmartRefreshLayout;

    private ReadMessagePresenter readMessagePresenter;

    /**
     * The list is set up and the first page requested before readMessagePresenter exists.
     * onItemClick dereferences that presenter, so it must be created here.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        SystemMsgAdapter systemMsgAdapter = new SystemMsgAdapter();
        systemMsgAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(systemMsgAdapter);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.user_shape_list_divider));
        mRecyclerView.addItemDecoration(decoration);

        mSmartRefreshLayout.a(this);
        ListStateHelper<SystemMsgEntity> listState = new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this);
        listState.setEmptyLayout(R.layout.common_layout_state_empty);
        presenter.attach(listState);
        presenter.loadFirstPage();

        readMessagePresenter = new ReadMessagePresenter();
        // The read-message presenter is passed to getLifecycle().a as it stands.
        getLifecycle().a(readMessagePresenter);
    }

    @Override
    public void a(j refreshLayout) {
        presenter.loadNextPage();
    }

    @Override
    public void b(j refreshLayout) {
        presenter.loadFirstPage();
    }

    @Override
    public void onAnewRequestNetwork() {
        presenter.loadFirstPage();
    }

    /**
     * Sends markRead with code 3 and the item id, then updates the local entity.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SystemMsgEntity entity = ((SystemMsgAdapter) adapter).getItem(position);
        // entity.getId() must be a decimal int string. Integer.parseInt throws
        // NumberFormatException otherwise, before anything is marked.
        readMessagePresenter.markRead(3, Integer.parseInt(entity.getId()));
        entity.read();
        // Only the tapped row is rebound, so the change shows without reloading the list.
        adapter.notifyItemChanged(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_layout_smart_refresh_recycler_view;
    }
}
