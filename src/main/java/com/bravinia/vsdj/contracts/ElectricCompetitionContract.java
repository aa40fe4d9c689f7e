/*
 * Loads the leagues of one game in two shapes, chosen by a type argument sent to the server:
 * grouped by date for the filter, or as one flat list for the league pages. Each shape reports
 * through its own optional view callback.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.LeagueMatchListEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;

import java.util.List;

/**
 * 一个游戏下的联赛。
 */
public interface ElectricCompetitionContract {

    /**
     * Both callbacks default to no-ops: the league filter reads the leagues grouped by date, the
     * league pages read them as one list.
     */
    interface ElectricCompetitionView extends RequestContract.RequestView {

        /**
         * Each element is a date group holding its own league entries.
         */
        default void onLeaguesLoaded(List<LeagueMatchListEntity> entities) {
        }

        default void onMatchesLoaded(List<LeagueMatchListEntity.DataBean> matches) {
        }
    }

    class Presenter extends RequestContract.Presenter<ElectricCompetitionView> {

        /**
         * Type 1 asks for the leagues grouped by date.
         */
        public void loadLeagues(int gameId) {
            // The second argument 1 selects the grouped shape.
            ApiClient.getInstance()
                    .getLeagueMatchList(gameId, 1)
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity<List<LeagueMatchListEntity>>>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity<List<LeagueMatchListEntity>> result) {
                            Presenter.this.view.onLeaguesLoaded(result.getData());
                        }
                    });
        }

        /**
         * Type 2 asks for the leagues as one list.
         */
        public void loadMatches(int gameId) {
            // Calls a different endpoint from loadLeagues, with type 2 for the flat shape.
            ApiClient.getInstance()
                    .getLeagueMatchDataList(gameId, 2)
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity<List<LeagueMatchListEntity.DataBean>>>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity<List<LeagueMatchListEntity.DataBean>> result) {
                            // The view receives the DataBean list directly, with no date grouping.
                            Presenter.this.view.onMatchesLoaded(result.getData());
                        }
                    });
        }
    }
}
