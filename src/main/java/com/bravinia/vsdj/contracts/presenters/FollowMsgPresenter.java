/*
 * Loads follow messages ten per page. refresh resets to page 1 and replaces the view's list.
 * loadMore advances the page and appends to the list. Both compose the request with a transformer
 * built from the view, and both call onNoMoreData after showing a page whose has_more flag is
 * false.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.bravinia.vsdj.contracts.RefreshAndLoadMoreContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;
import com.bravinia.vsdj.data.entities.BasicListResponseEntity;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.FollowMsgEntity;

/**
 * 关注消息
 *
 */
public class FollowMsgPresenter extends RefreshAndLoadMoreContract.Presenter<FollowMsgEntity> {
    /**
     * The last page requested. refresh sets it to 1 and each loadMore adds one before its request.
     */
    private int currentPage = 1;

    public void refresh() {
        currentPage = 1;

        ApiClient.getInstance().getFollowMessages(currentPage, 10)
                .compose(RequestTransformers.withCallback(view))
                .subscribe(new ResponseObserver(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity response) {
                        // The raw observer delivers a BasicResponseEntity, so the cast assumes the
                        // list type. Any other response type throws ClassCastException.
                        onPageLoaded((BasicListResponseEntity<FollowMsgEntity>) response);
                    }

                    public void onPageLoaded(BasicListResponseEntity<FollowMsgEntity> followMsgEntity) {
                        BasicListResponseEntity.PageDataEntity<FollowMsgEntity> data = followMsgEntity.getData();
                        view.showRefreshData(data.getData());
                        // Called after the data is shown, so the final page is still displayed.
                        if (!data.isHas_more() ) {
                            view.onNoMoreData();
                        }
                    }
                });
    }

    public void loadMore() {
        // Example: refresh loads page 1, then two loadMore calls load pages 2 and 3.
        currentPage += 1;

        ApiClient.getInstance().getFollowMessages(currentPage, 10)
                .compose(RequestTransformers.withCallback(view))
                .subscribe(new ResponseObserver(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity response) {
                        onPageLoaded((BasicListResponseEntity<FollowMsgEntity>) response);
                    }

                    public void onPageLoaded(BasicListResponseEntity<FollowMsgEntity> followMsgEntity) {
                        BasicListResponseEntity.PageDataEntity<FollowMsgEntity> data = followMsgEntity.getData();
                        view.appendData(data.getData());
                        if (!data.isHas_more() ) {
                            view.onNoMoreData();
                        }
                    }
                });
    }
}
