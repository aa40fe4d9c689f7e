/*
 * Loads the user's comment messages ten per page. refresh resets to page 1 and replaces the view's
 * list. loadMore advances the page and appends to the list. Both requests are composed with a
 * transformer built from the view, and both call onNoMoreData after showing a page whose has_more
 * flag is false.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.bravinia.vsdj.contracts.RefreshAndLoadMoreContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;
import com.bravinia.vsdj.data.entities.BasicListResponseEntity;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.CommentMsgEntity;

/**
 * 评论消息列表
 *
 */

public class CommentMessagePresenter extends RefreshAndLoadMoreContract.Presenter<CommentMsgEntity> {

    /**
     * Holds the last page requested. refresh resets it to 1.
     */
    private int currentPage = 1;

    public void refresh() {
        currentPage = 1;
        ApiClient.getInstance().getCommentMessages(currentPage, 10)
                .compose(RequestTransformers.withCallback(view))
                .subscribe(new ResponseObserver(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity response) {
                        // The raw observer delivers a BasicResponseEntity, so the cast assumes the
                        // list type. Any other response type throws ClassCastException.
                        onPageLoaded((BasicListResponseEntity<CommentMsgEntity>) response);
                    }

                    public void onPageLoaded(BasicListResponseEntity<CommentMsgEntity> msgEntityPageData) {
                        BasicListResponseEntity.PageDataEntity<CommentMsgEntity> data = msgEntityPageData.getData();
                        // Replaces the whole list, which is what separates refresh from loadMore.
                        view.showRefreshData(data.getData());
                        if (!data.isHas_more() ) {
                            view.onNoMoreData();
                        }
                    }
                });
    }

    public void loadMore() {
        // Incremented before the request. After a refresh the first loadMore asks for page 2, and
        // the next one for page 3.
        currentPage += 1;

        ApiClient.getInstance().getCommentMessages(currentPage, 10)
                .compose(RequestTransformers.withCallback(view))
                .subscribe(new ResponseObserver(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity response) {
                        onPageLoaded((BasicListResponseEntity<CommentMsgEntity>) response);
                    }

                    public void onPageLoaded(BasicListResponseEntity<CommentMsgEntity> msgEntityPageData) {
                        BasicListResponseEntity.PageDataEntity<CommentMsgEntity> data = msgEntityPageData.getData();
                        view.appendData(data.getData());
                        if (!data.isHas_more() ) {
                            view.onNoMoreData();
                        }
                    }
                });

    }
}
