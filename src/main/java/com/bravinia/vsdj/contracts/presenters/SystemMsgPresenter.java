/*
 * Pages through system messages ten at a time. refresh resets to page 1, and loadMore advances
 * first, so the first loadMore after a refresh asks for page 2.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.bravinia.vsdj.contracts.RefreshAndLoadMoreContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.SystemMsgEntity;

public class SystemMsgPresenter extends RefreshAndLoadMoreContract.Presenter<SystemMsgEntity> {
    private int pageIndex = 1;
    @Override
    public void refresh() {
        pageIndex = 1;
        loadPage(ApiClient.getInstance()
                .getSystemMessages(pageIndex, 10),pageIndex);
    }

    @Override
    public void loadMore() {
        pageIndex++;
        loadPage(ApiClient.getInstance()
                .getSystemMessages(pageIndex, 10),pageIndex);
    }
}
