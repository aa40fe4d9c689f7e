/*
 * Wraps a plain RefreshAndLoadMoreView so it can be used where a RefreshAndLoadMorePlusView is
 * required. It forwards each refresh, append, no-more-data, loading and request-outcome callback
 * unchanged to the wrapped view. The only callback it does not forward is showEmpty.
 */
package com.bravinia.vsdj.contracts.common;

import com.bravinia.vsdj.contracts.RefreshAndLoadMoreContract;
import com.bravinia.vsdj.contracts.RefreshAndLoadMorePlusContract;

import java.util.List;

/**
 * 轻量化，使不需要使用到部分加载状态控制的UI也可以简单使用{@link RefreshAndLoadMoreContract.Presenter}
 *
 */

public abstract class RefreshAndLoadMoreAdapter<T, H>
        implements RefreshAndLoadMorePlusContract.RefreshAndLoadMorePlusView<T, H> {

    /**
     * Final and set once in the constructor. Every forwarded call goes to this one view.
     */
    private final RefreshAndLoadMoreContract.RefreshAndLoadMoreView<T> delegate;

    public RefreshAndLoadMoreAdapter(RefreshAndLoadMoreContract.RefreshAndLoadMoreView<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void showRefreshData(List<T> data) {
        delegate.showRefreshData(data);
    }

    @Override
    public void appendData(List<T> data) {
        delegate.appendData(data);
    }

    @Override
    public void onNoMoreData() {
        delegate.onNoMoreData();
    }

    @Override
    public void showLoading() {
        delegate.showLoading();
    }

    @Override
    public void hideLoading() {
        delegate.hideLoading();
    }

    @Override
    public void failure(Throwable e) {
        delegate.failure(e);
    }

    @Override
    public void complete() {
        delegate.complete();
    }

    /**
     * Does nothing, so empty-result messages never reach the delegate. A subclass can override it
     * to handle them.
     */
    @Override
    public void showEmpty(CharSequence msg) {

    }
}
