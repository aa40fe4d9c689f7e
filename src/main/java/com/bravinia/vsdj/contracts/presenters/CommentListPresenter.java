/*
 * Loads the comments of one item in pages of ten, sorted by the stored order. setQuery should run
 * before refresh, because the item ids and sort order it sets are sent with every request. refresh
 * replaces the view's list with page 1, and loadMore appends the next page. Either one calls
 * onNoMoreData when the server reports no further page.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.bravinia.vsdj.contracts.RefreshAndLoadMoreContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;
import com.bravinia.vsdj.data.entities.BasicListResponseEntity;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.CommentEntity;

/**
 * 评论列表Presenter
 *
 */

public class CommentListPresenter extends RefreshAndLoadMoreContract.Presenter<CommentEntity> {

    private int infoId;
    private int classifyId;
    //排序方式：desc 降序，asc 升序
    private String sortOrder = "desc";

    /**
     * Starts at 0 and becomes 1 only when refresh runs, so a loadMore before any refresh asks for
     * page 1.
     */
    private int currentPage;

    public void setQuery(int infoId, int classifyId, boolean desc) {
        this.infoId = infoId;
        this.classifyId = classifyId;
        // true gives "desc" and false gives "asc". The new order applies from the next request.
        this.sortOrder = desc ? "desc" : "asc";
    }

    public void refresh() {
        this.currentPage = 1;
        ApiClient.getInstance().getComments(infoId, classifyId, currentPage, 10, sortOrder)
                .compose(RequestTransformers.withCallback(view))
                .subscribe(new ResponseObserver(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity response) {
                        // The raw observer delivers a BasicResponseEntity, so this cast assumes
                        // the API returned the list type. Any other type throws
                        // ClassCastException.
                        onPageLoaded((BasicListResponseEntity<CommentEntity>) response);
                    }

                    public void onPageLoaded(BasicListResponseEntity<CommentEntity> commentListEntity) {
                        BasicListResponseEntity.PageDataEntity<CommentEntity> data = commentListEntity.getData();
                        view.showRefreshData(data.getData());
                        // The page is shown before the end is signalled, so the last page still
                        // appears in the list.
                        if (!data.isHas_more()) {
                            view.onNoMoreData();
                        }
                    }
                });
    }

    public void loadMore() {
        currentPage += 1;
        // Unlike refresh, this request is composed with the default transformer rather than one
        // built from the view.
        ApiClient.getInstance().getComments(infoId, classifyId, currentPage, 10, sortOrder)
                .compose(RequestTransformers.defaultTransformer())
                .subscribe(new ResponseObserver(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity response) {
                        onPageLoaded((BasicListResponseEntity<CommentEntity>) response);
                    }

                    public void onPageLoaded(BasicListResponseEntity<CommentEntity> commentListEntity) {
                        BasicListResponseEntity.PageDataEntity<CommentEntity> data = commentListEntity.getData();
                        // Appends to the existing list, where refresh replaces it.
                        view.appendData(data.getData());
                        if (!data.isHas_more()) {
                            view.onNoMoreData();
                        }
                    }
                });
    }
}
