/*
 * Shows a paged list of news articles for one game id and type taken from the launching Intent,
 * with pull-to-refresh and load-more. initData copies the extras into the presenter, sets up the
 * RecyclerView and adapter, attaches a RefreshAndLoadMoreAdapter built on a ListStateHelper as the
 * presenter's listener, and then starts the first refresh. Refresh gestures, load-more gestures
 * and onAnewRequestNetwork all go back to the presenter. An item click opens either an image-list
 * screen or an article detail screen, depending on the article's show type.
 */
package com.bravinia.vsdj.ui.news.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.common.RefreshAndLoadMoreAdapter;
import com.bravinia.vsdj.contracts.presenters.NewsListPresenter;
import com.bravinia.vsdj.data.entities.ArticleEntity;
import com.bravinia.vsdj.data.entities.NewsRecommendEntity;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.news.adapter.NewsListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class NewsListActivity extends BaseRequestActivity<NewsListPresenter>
        implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_backtrack) ImageView mIvBacktrack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    protected NewsListAdapter adapter;
    private DividerItemDecoration divider;

    /**
     * The keys "game_id", "type" and "title" must match the ones initData reads back. A missing
     * int extra reaches the presenter as -1.
     */
    public static Intent newIntent(Context context, int gameId, int type, String title) {
        return new Intent(context, NewsListActivity.class)
                .putExtra("game_id", gameId)
                .putExtra("type", type)
                .putExtra("title", title);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.common_layout_smart_refresh_recycler_view;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.common_layout_title_bar;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        //设置标题
        mTvTitle.setText(getIntent().getStringExtra("title"));

        // Both values are set before presenter.refresh() at the end of initData runs. An Intent
        // without these extras passes -1 for each.
        presenter.setType(getIntent().getIntExtra("type", -1));
        presenter.categoryId = getIntent().getIntExtra("game_id", -1);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        //初始化列表
        this.divider = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        this.divider.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.shape_divider_empty_line));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setHasFixedSize(true);
        adapter = new NewsListAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        mIvBacktrack.setOnClickListener(this::onBackClick);

        // The ListStateHelper gets the list, the refresh layout and this activity, and is given
        // layouts for the empty and no-more states. showHeader is left empty, so any
        // NewsRecommendEntity header data is dropped on this screen.
        RefreshAndLoadMoreAdapter<ArticleEntity, NewsRecommendEntity> requestListener = new RefreshAndLoadMoreAdapter<ArticleEntity, NewsRecommendEntity>(
                new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this)
                        .setEmptyLayout(R.layout.common_layout_state_empty)
                        .setNoMoreLayout(R.layout.common_layout_state_not_more_light)) {
            @Override
            public void showHeader(NewsRecommendEntity newsRecommendEntity) {

            }
        };
        // The listener is attached before refresh() is called, so the first request's results have
        // somewhere to go.
        presenter.attach(requestListener);

        //刷新数据
        presenter.refresh();
    }

    private void onBackClick(View view) {
        finish();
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
        // Reads the item from the adapter field rather than the same-named parameter. A show type
        // of 3 opens ImageListDetailsActivity, and every other value opens NewsDetailActivity;
        // both get the article's info and classify ids.
        ArticleEntity data = this.adapter.getItem(position);
        if(data.getShowType() != 3) {
            startActivity(NewsDetailActivity.createIntent(this, data.getInfoId(), data.getClassifyId()));
        } else {
            startActivity(ImageListDetailsActivity.createIntent(this, data.getInfoId(), data.getClassifyId()));
        }
    }
}
