/*
 * Sends a diamond-to-coin exchange request for a given amount and reports on it to a RequestView.
 * The view gets showLoading before the call and complete on success. On an error, failure is
 * called through doOnError.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;

/**
 * 兑换
 *
 */

public class ConvertPresenter extends RequestContract.Presenter<RequestContract.RequestView> {


    public void convert(int money) {
        // Loading is shown before the request is built, so the view is in its busy state for the
        // whole call.
        view.showLoading();

        // doOnError passes any error to view.failure before the error reaches the
        // ResponseObserver.
        ApiClient.getInstance().exchangeDiamondForCoin(money)
                .compose(RequestTransformers.defaultTransformer())
                .doOnError(this::onConvertError)
                .subscribe(new ResponseObserver<BasicResponseEntity>(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity response) {
                        // The response body is not read. Success only ends the view's loading
                        // state.
                        view.complete();
                    }
                });
    }

    private void onConvertError(Throwable e) throws Exception {
        view.failure(e);
    }
}
