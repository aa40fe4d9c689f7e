/*
 * Tells the server that one message of a given type has been read. The reply is not used, since
 * onSuccess does nothing, and the request goes through the default transformer rather than one
 * tied to a view.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;

public class ReadMessagePresenter extends RequestContract.Presenter {
    public void markRead(int type, int messageId) {
        ApiClient.getInstance()
                .setMessageStatus(type, messageId)
                .compose(RequestTransformers.defaultTransformer())
                .subscribe(new ResponseObserver<BasicResponseEntity>(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity entity) {
                    }
                });
    }
}
