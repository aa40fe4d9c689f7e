package com.bravinia.vsdj.ui.user.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.presenters.CommentMessagePresenter;
import com.bravinia.vsdj.contracts.presenters.ReadMessagePresenter;
import com.bravinia.vsdj.data.entities.CommentMsgEntity;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.user.adapter.CommentMsgAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.e;

/**
 * Paged comment messages. Tapping a row marks it read both on the server side and in the local
 * item.
 */
public class CommentMsgFragment extends BaseRequestFragment<CommentMessagePresenter> implements BaseQuickAdapter.OnItemClickListener, e {
    @BindView
    RecyclerView mRecyclerView;
    @BindView
    SmartRefreshLayout mSmartRefreshLayout;
    private ReadMessagePresenter readPresenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        CommentMsgAdapter adapter = new CommentMsgAdapter();
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // Rows are separated with the list divider drawable.
        f itemDecoration = new f(getContext(), 1);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.user_shape_list_divider));
        mRecyclerView.a(itemDecoration);
        mSmartRefreshLayout.a(this);
        ListStateHelper<CommentMsgEntity> listStateHelper = new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this);
        listStateHelper.setEmptyLayout(R.layout.common_layout_state_empty);
        mPresenter.attach(listStateHelper);
        mPresenter.refresh();
        // The read presenter is created after the first refresh starts and is handed to the
        // fragment lifecycle. onItemClick needs it set, so clicks must come only after initData.
        readPresenter = new ReadMessagePresenter();
        getLifecycle().a(readPresenter);
    }

    @Override
    public void a(j refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public void b(j refreshLayout) {
        mPresenter.refresh();
    }

    @Override
    public void onAnewRequestNetwork() {
        mPresenter.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_layout_smart_refresh_recycler_view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommentMsgAdapter msgAdapter = (CommentMsgAdapter) adapter;
        CommentMsgEntity item = (CommentMsgEntity) msgAdapter.getItem(position);
        // The request passes 1 for this list, while the follow list passes 4. The local item is
        // marked read without waiting for a reply, and only this row redraws.
        readPresenter.markRead(1, item.getId());
        item.read();

        msgAdapter.notifyItemChanged(position);
    }
}
