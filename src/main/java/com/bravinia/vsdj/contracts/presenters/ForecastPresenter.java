/*
 * Pages through forecast entries for one game and period, ten per page, passing each request and
 * its page number to the inherited loadPage. setIds should be called before refresh, since both
 * ids are 0 until it is.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.bravinia.vsdj.contracts.RefreshAndLoadMoreContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.ForecastListEntity;

/**
 * 预测数据列表
 *
 */

public class ForecastPresenter extends RefreshAndLoadMoreContract.Presenter<ForecastListEntity.DataBean> {

    private int gameId;
    private int periodId;
    private int currentPage = 1;

    public void setIds(int gameId, int periodId) {
        this.gameId = gameId;
        this.periodId = periodId;
    }

    public void refresh() {
        this.currentPage = 1;
        // Passes the literal 1, which equals currentPage just after the reset.
        loadPage(ApiClient.getInstance().getForecastList(gameId, periodId, currentPage, 10), 1);
    }

    public void loadMore() {
        // The page advances before the request. Example: refresh then loadMore fetches pages 1 and
        // 2.
        currentPage += 1;
        loadPage(ApiClient.getInstance().getForecastList(gameId, periodId, currentPage, 10), currentPage);
    }
}
