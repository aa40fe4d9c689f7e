/*
 * Pages through betting records ten at a time, handing each request and its page number to the
 * inherited loadPage.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.bravinia.vsdj.contracts.RefreshAndLoadMoreContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BettingTraceEntity;

/**
 * 投注订单记录
 *
 */
public class BettingTracePresenter extends RefreshAndLoadMoreContract.Presenter<BettingTraceEntity> {

    private int currentPage = 1;

    public void refresh() {
        currentPage = 1;
        loadPage(ApiClient.getInstance().getBettingRecords(currentPage, 10), currentPage);
    }

    public void loadMore() {
        // The page advances before the request. Example: refresh followed by two loadMore calls
        // fetches pages 1, 2 and 3.
        currentPage += 1;
        loadPage(ApiClient.getInstance().getBettingRecords(currentPage, 10), currentPage);
    }
}
