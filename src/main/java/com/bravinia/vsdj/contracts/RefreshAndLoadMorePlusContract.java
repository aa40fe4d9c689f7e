/*
 * Adds a header of type P to the paged-list view, and gives the presenter a public page counter
 * starting at 1 but no shared page-loading helper.
 */
package com.bravinia.vsdj.contracts;

/**
 * 带头部数据的 presenter和view。
 */
public interface RefreshAndLoadMorePlusContract {


    interface RefreshAndLoadMorePlusView<T, P> extends RefreshAndLoadMoreContract.RefreshAndLoadMoreView<T> {

        void showHeader(P p);
    }


    abstract class Presenter<T, P> extends RequestContract.Presenter<RefreshAndLoadMorePlusView<T, P>> {

        public int pageIndex = 1;

        public abstract void refresh();

        public abstract void loadMore();

   }
}
