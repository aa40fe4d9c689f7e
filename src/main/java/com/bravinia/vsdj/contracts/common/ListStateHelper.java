/*
 * Bridges a paged list presenter to a RecyclerView, a SmartRefreshLayout and a screen's request
 * view. showRefreshData and onNewData replace the data and reset the load-more state. appendData
 * adds a page, and onNoMoreData closes load-more and shows the footer. The request callbacks stop
 * both refresh indicators before passing on to the request view. The optional layouts are plain
 * ids, where 0 means none, and each one is added to the adapter at most once.
 */
package com.bravinia.vsdj.contracts.common;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravinia.vsdj.contracts.RefreshAndLoadMoreContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 列表加载状态帮助类
 * <p>
 * Pages go into the RecyclerView's adapter, which must be a BaseQuickAdapter set before the first
 * result arrives. The refresh layout is finished after each page. Loading, failure and completion
 * go to the given request view (usually the screen, which drives its StateLayout and retry).
 * <p>
 * The setters return the raw type, so a chain started with {@code new ListStateHelper<>(...)} can be
 * handed to any presenter's list view.
 */
public class ListStateHelper<T> implements RefreshAndLoadMoreContract.RefreshAndLoadMoreView<T> {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RequestContract.RequestView requestView;

    /**
     * Layout ids default to 0, which every check below treats as "not set".
     */
    private int emptyLayout;
    private int headerLayout;
    private int noMoreLayout;

    public ListStateHelper(RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RequestContract.RequestView requestView) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.requestView = requestView;
    }

    /**
     * 列表为空时显示的布局
     */
    public ListStateHelper setEmptyLayout(int layoutId) {
        this.emptyLayout = layoutId;
        return this;
    }

    /**
     * 列表头部布局，只添加一次
     */
    public ListStateHelper setHeaderLayout(int layoutId) {
        this.headerLayout = layoutId;
        return this;
    }

    /**
     * 没有更多数据时列表底部显示的布局
     */
    public ListStateHelper setNoMoreLayout(int layoutId) {
        this.noMoreLayout = layoutId;
        return this;
    }

    @SuppressWarnings("unchecked")
    private BaseQuickAdapter<T, ?> adapter() {
        // Unchecked cast. An adapter that is not a BaseQuickAdapter throws ClassCastException
        // here, and a missing adapter leads to a NullPointerException at the call site.
        return (BaseQuickAdapter<T, ?>) recyclerView.getAdapter();
    }

    private View inflate(int layoutId) {
        // Passing the RecyclerView as parent without attaching gives the view correct layout
        // params; the adapter adds it itself.
        return LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, recyclerView, false);
    }

    @Override
    public void showRefreshData(List<T> list) {
        // The empty view and the header are added once, so repeated refreshes do not stack them.
        if (emptyLayout != 0 && adapter().getEmptyViewCount() == 0) {
            adapter().setEmptyView(emptyLayout, recyclerView);
        }
        if (headerLayout != 0 && adapter().getHeaderLayoutCount() == 0) {
            adapter().addHeaderView(inflate(headerLayout));
        }
        // The first page then goes through the same path as onNewData.
        onNewData(list);
    }

    /**
     * The first page replaces the list, opens loading more again and drops the "no more" footer.
     */
    public void onNewData(List<T> list) {
        refreshLayout.finishRefresh();
        // Re-enables load-more in case an earlier onNoMoreData turned it off.
        refreshLayout.setEnableLoadMore(true);
        // Removes every footer, not only the "no more" one, so the footer can be added again after
        // a later end of list.
        if (adapter().getFooterLayoutCount() > 0) {
            adapter().removeAllFooterView();
        }
        adapter().setNewData(list);
    }

    @Override
    public void appendData(List<T> list) {
        refreshLayout.finishLoadMore();
        // Appends after the existing items. An empty page adds nothing and does not by itself
        // disable load-more.
        adapter().addData(list);
    }

    @Override
    public void onNoMoreData() {
        refreshLayout.setEnableLoadMore(false);
        // Any footer already present blocks adding this one, which keeps repeated calls from
        // stacking footers.
        if (noMoreLayout != 0 && adapter().getFooterLayoutCount() < 1) {
            adapter().addFooterView(inflate(noMoreLayout));
        }
    }

    /**
     * The loading state covers the list only while it has nothing to show; otherwise the refresh
     * layout's own indicator is enough.
     */
    @Override
    public void showLoading() {
        // Reads the adapter's current data, so this works only after the adapter has been set.
        if (adapter().getData().isEmpty()) {
            requestView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Stops both indicators before the request view is told, whichever of refresh or load-more
        // was running.
        finish();
        requestView.hideLoading();
    }

    @Override
    public void failure(Throwable throwable) {
        finish();
        requestView.failure(throwable);
    }

    @Override
    public void complete() {
        finish();
        requestView.complete();
    }

    /**
     * Finishes both refresh and load-more, because these callbacks do not say which of the two
     * started the request.
     */
    private void finish() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
