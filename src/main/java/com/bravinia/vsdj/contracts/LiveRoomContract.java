/*
 * Declares the live room screen and a presenter that loads a match's details and its stream
 * address through the ApiClient singleton. Both requests use
 * RequestTransformers.defaultTransformer() instead of withCallback. The view is therefore not
 * handed to the transformer, and successful results are passed to it only from onSuccess. The two
 * loads are independent and can run in either order.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.LiveUrlEntity;
import com.bravinia.vsdj.data.entities.MatchDetailEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;

public interface LiveRoomContract {
    interface LiveRoomView extends RequestContract.RequestView {
        void showMatchDetail(MatchDetailEntity matchDetail);
        void showLiveUrl(String url);
    }

    class Presenter extends RequestContract.Presenter<LiveRoomView> {
        public void loadMatchDetail(int matchId, String player) {
            // matchId and player are both passed to getMatchDetail.
            ApiClient.getInstance().getMatchDetail(matchId, player)
                    .compose(RequestTransformers.defaultTransformer())
                    .subscribe(new ResponseObserver<BasicResponseEntity<MatchDetailEntity>>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity<MatchDetailEntity> response) {
                            // The detail object is passed on without a null check.
                            view.showMatchDetail(response.getData());
                        }
                    });
        }

        public void loadLiveUrl(int matchId, String player) {
            ApiClient.getInstance().getLiveUrl(matchId, player)
                    .compose(RequestTransformers.defaultTransformer())
                    .subscribe(new ResponseObserver<BasicResponseEntity<LiveUrlEntity>>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity<LiveUrlEntity> response) {
                            // Only the response itself is checked, so a null data object would
                            // fail at getLive_url.
                            if (response != null) {
                                view.showLiveUrl(response.getData().getLive_url());
                            }
                        }
                    });
        }
    }
}
