/*
 * Shows a paged forecast list for one game, with pull-to-refresh and load-more. initData attaches
 * a ListStateHelper, which wraps the list, the refresh layout and this fragment, to the presenter.
 * It then gives the presenter the ids and requests the first page. Refresh, load-more and network
 * retry all go to the presenter. Tapping an item opens ForecastDetailsActivity with the item's id
 * parsed as an int.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.presenters.ForecastPresenter;
import com.bravinia.vsdj.data.entities.ForecastListEntity;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.match.activities.ForecastDetailsActivity;
import com.bravinia.vsdj.ui.match.adapter.ForecastAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class ForecastFragment extends BaseRequestFragment<ForecastPresenter> implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    public static ForecastFragment newInstance(int gameId) {
        ForecastFragment fragment = new ForecastFragment();
        Bundle args = new Bundle();
        args.putInt("game_id", gameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_layout_smart_refresh_recycler_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle=  getArguments();
        int gameId = bundle.getInt("game_id",0);
        // newInstance only stores "game_id", so a fragment made through it reads the default 0
        // here.
        int seriesId = bundle.getInt("series_id",0);
        ForecastAdapter adapter = new ForecastAdapter();
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Attaching and setting ids come before refresh, so the first request already uses these
        // ids.
        presenter.attach(new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this));
        presenter.setIds(gameId, seriesId);
        presenter.refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ForecastListEntity.DataBean data = ((ForecastAdapter) adapter).getItem(position);
        String id = data.getId();
        Intent intent = new Intent(getContext(),ForecastDetailsActivity.class);
        // parseInt throws NumberFormatException for a null or non-numeric id; "42" becomes 42.
        int seriesId = Integer.parseInt(id);
        intent.putExtra("series_id",seriesId);
        startActivity(intent);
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

}
