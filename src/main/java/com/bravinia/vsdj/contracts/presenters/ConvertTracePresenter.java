/*
 * Loads the user's exchange records ten per page. refresh starts from page 1 and replaces the
 * view's list. loadMore requests the following page and appends it. Both compose the request with
 * a transformer built from the view, and both call onNoMoreData after showing a page whose
 * has_more flag is false.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.bravinia.vsdj.contracts.RefreshAndLoadMoreContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;
import com.bravinia.vsdj.data.entities.BasicListResponseEntity;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.ConvertTraceEntity;

/**
 * 兑换记录
 *
 */

public class ConvertTracePresenter extends RefreshAndLoadMoreContract.Presenter<ConvertTraceEntity> {

    /**
     * The last page requested. refresh sets it back to 1 and loadMore raises it by one before each
     * request.
     */
    private int currentPage = 1;

    public void refresh() {
        this.currentPage = 1;
        ApiClient.getInstance().getConvertRecords(currentPage, 10)
                .compose(RequestTransformers.withCallback(this.view))
                .subscribe(new ResponseObserver(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity response) {
                        // The raw ResponseObserver delivers a BasicResponseEntity, so the cast
                        // assumes the list type. Any other response type throws
                        // ClassCastException.
                        onPageLoaded((BasicListResponseEntity<ConvertTraceEntity>) response);
                    }

                    public void onPageLoaded(BasicListResponseEntity<ConvertTraceEntity> convertTraceEntity) {
                        BasicListResponseEntity.PageDataEntity<ConvertTraceEntity> data = convertTraceEntity.getData();
                        view.showRefreshData(data.getData());
                        // The end is signalled after the page is shown, so the final records still
                        // appear.
                        if (!data.isHas_more()) {
                            view.onNoMoreData();
                        }

                    }
                });
    }

    public void loadMore() {
        // Example: refresh then loadMore fetches pages 1 and 2. A second loadMore fetches page 3.
        currentPage += 1;
        ApiClient.getInstance().getConvertRecords(currentPage, 10)
                .compose(RequestTransformers.withCallback(view))
                .subscribe(new ResponseObserver(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity response) {
                        onPageLoaded((BasicListResponseEntity<ConvertTraceEntity>) response);
                    }

                    public void onPageLoaded(BasicListResponseEntity<ConvertTraceEntity> convertTraceEntity) {
                        BasicListResponseEntity.PageDataEntity<ConvertTraceEntity> data = convertTraceEntity.getData();
                        view.appendData(data.getData());
                        if (!data.isHas_more()) {
                            view.onNoMoreData();
                        }
                    }
                });
    }
}
