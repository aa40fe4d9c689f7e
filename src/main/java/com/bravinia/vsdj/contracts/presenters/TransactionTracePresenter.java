/*
 * Pages through transaction records ten at a time. refresh sends page 1, and loadMore passes the
 * same advanced page to both the request and loadPage.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.bravinia.vsdj.contracts.RefreshAndLoadMoreContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.TransactionTraceEntity;

public class TransactionTracePresenter extends RefreshAndLoadMoreContract.Presenter<TransactionTraceEntity> {
    private int pageIndex = 1;
    @Override
    public void refresh() {
        pageIndex = 1;
        loadPage(ApiClient.getInstance()
                .getTransactionRecords(pageIndex, 10),pageIndex);
    }

    @Override
    public void loadMore() {
        // Arguments are evaluated left to right, so both uses see the incremented value; after a
        // refresh both get 2.
        loadPage(ApiClient.getInstance()
                .getTransactionRecords(++pageIndex, 10),pageIndex);
    }
}
