/*
 * Subscribes to a match and tells the attached view when the server accepts the request.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.rx.ResponseObserver;

/**
 * 订阅。
 */
public interface SubscribeContract {

    interface SubscribeView extends RequestContract.RequestView {

        void onSubscribed();
    }

    class Presenter extends RequestContract.Presenter<SubscribeView> {

        /**
         * The view argument shadows the field and is given to both the delayed transformer (350)
         * and the observer. onSubscribed, however, goes to the presenter's attached view, so the
         * two views may differ.
         */
        public void subscribe(RequestContract.RequestView view, int gameId, String matchId, int type) {
            ApiClient.getInstance()
                    .subscribeMatch(gameId, matchId, type)
                    .compose(RequestTransformers.withCallbackDelay(view, 350))
                    .subscribe(new ResponseObserver<BasicResponseEntity>(this, view) {
                        @Override
                        public void onSuccess(BasicResponseEntity result) {
                            Presenter.this.view.onSubscribed();
                        }

                    });
        }
    }
}
