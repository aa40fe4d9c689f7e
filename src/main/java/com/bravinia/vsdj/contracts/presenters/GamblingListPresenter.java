/*
 * Loads a list of gambling topics for one match, either as one unpaged list or page by page.
 * Callers set the match, type and filter through setParamsAndRefresh, which stores them and
 * reloads from page 1. refresh chooses the endpoint by whether the filter is null, while loadMore
 * always advances the page counter and asks for the next league topic page.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.bravinia.vsdj.contracts.RefreshAndLoadMoreContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.GamblingListEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;

import java.util.List;

public class GamblingListPresenter extends RefreshAndLoadMoreContract.Presenter<GamblingListEntity> {
    private int matchId;
    private String gamblingType;
    private String filter;
    private int currentPage;

    public void setParamsAndRefresh(int matchId, String gamblingType, String filter) {
        this.matchId = matchId;
        this.gamblingType = gamblingType;
        this.filter = filter;

        refresh();
    }

    @Override
    public void refresh() {
        // The page resets to 1 so that the filtered branch and any later loadMore start from the
        // first page.
        currentPage = 1;

        if (filter == null) {
            ApiClient.getInstance()
                    .getMatchTopicList(matchId, gamblingType)
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity<List<GamblingListEntity>>>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity<List<GamblingListEntity>> entity) {
                            view.showRefreshData(entity.getData());
                            // The unfiltered endpoint returns everything in one response, so
                            // paging is closed as soon as the data is shown.
                            view.onNoMoreData();
                        }
                    });
        } else {
            loadPage(ApiClient.getInstance().getLeagueTopicList(matchId, filter, currentPage), currentPage);
        }
    }

    @Override
    public void loadMore() {
        currentPage += 1;

        loadPage(ApiClient.getInstance().getLeagueTopicList(matchId, filter, currentPage), currentPage);
    }
}
