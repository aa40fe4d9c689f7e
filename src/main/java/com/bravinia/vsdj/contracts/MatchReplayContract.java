/*
 * Declares the match replay screen and a presenter that loads one match's score list and replay
 * list through the ApiClient singleton. The request reports progress through
 * RequestTransformers.withCallback(view), so the view must be attached first. On success the
 * presenter either shows the empty state or hands the whole response to the view. It never splits
 * the two lists apart.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.MatchReplayScoreEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;

import java.util.List;

public interface MatchReplayContract {
    interface MatchReplayView extends RequestContract.RequestView {

        /**
         * The view gets the full response wrapper and reads both lists from it itself.
         */
        void showReplayScore(BasicResponseEntity<MatchReplayScoreEntity> replayScore);
    }

    class Presenter extends RequestContract.Presenter<MatchReplayView> {
        public void loadReplayScore(String player, int matchId){
            // player comes before matchId here, which is the reverse of the other match
            // presenters' parameter order.
            ApiClient.getInstance().getMatchReplay(player, matchId)
                       .compose(RequestTransformers.withCallback(view))
                       .subscribe(new ResponseObserver<BasicResponseEntity<MatchReplayScoreEntity>>(this) {
                           @Override
                           public void onSuccess(BasicResponseEntity<MatchReplayScoreEntity> response) {
                               // The data object and both lists are used without null checks.
                               List<MatchReplayScoreEntity.ListBean> list = response.getData().getList();
                               List<MatchReplayScoreEntity.ReplayBean> replay = response.getData().getReplay();
                               // The empty state appears only when both lists are empty. If either
                               // has items, the whole response is shown, e.g. no scores but two
                               // replays still shows the replays.
                               if (list.size()  == 0){
                                   if (replay.size() == 0){
                                       view.showEmpty(null);
                                   }else {
                                       view.showReplayScore(response);
                                   }
                               }else {
                                   view.showReplayScore(response);
                               }
                           }
                       });
        }
    }
}
