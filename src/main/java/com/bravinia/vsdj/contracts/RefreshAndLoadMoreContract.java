/*
 * Defines a paged-list view and a presenter base whose subclasses implement refresh() and
 * loadMore() and pass each page's request to loadPage(). loadPage() applies the view-aware
 * transformer. On success it replaces or extends the list depending on the page number, then
 * signals the end of the list when the server reports no further pages. The subclass owns the page
 * counter, and loadPage only reads the index it is given.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.entities.BasicListResponseEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * Presenter和View。
 */
public interface RefreshAndLoadMoreContract {

    interface RefreshAndLoadMoreView<T> extends RequestContract.RequestView {

        void showRefreshData(List<T> list);

        void appendData(List<T> list);

        void onNoMoreData();
    }


    abstract class Presenter<T> extends RequestContract.Presenter<RefreshAndLoadMoreView<T>> {

        /**
         * 加载第一页
         */
        public abstract void refresh();

        /**
         * 加载下一页
         */
        public abstract void loadMore();

        /**
         * pageIndex decides where the items go: 1 or less replaces the list, 2 and above appends.
         * Example: loadPage(obs, 3) calls appendData with that page's items.
         */
        protected void loadPage(Observable<BasicListResponseEntity<T>> observable, int pageIndex) {
            observable
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new com.bravinia.vsdj.data.rx.ResponseObserver<BasicListResponseEntity<T>>(this) {

                        @Override
                        public void onSuccess(BasicListResponseEntity<T> result) {
                            BasicListResponseEntity.PageDataEntity<T> pageData = result.getData();

                            // 第一页替换列表，之后的页追加
                            if (pageIndex <= 1) {
                                Presenter.this.view.showRefreshData(pageData.getData());
                            } else {
                                Presenter.this.view.appendData(pageData.getData());
                            }

                            // This is checked after the items are shown, so the last page is still
                            // displayed. A one-page result calls showRefreshData and then
                            // onNoMoreData.
                            if (!pageData.isHas_more()) {
                                Presenter.this.view.onNoMoreData();
                            }
                        }
                    });
        }

    }
}
