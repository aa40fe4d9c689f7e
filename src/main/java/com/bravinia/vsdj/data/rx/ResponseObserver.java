/*
 * Base observer for responses that carry a code and a message. Each subscription's Disposable goes
 * into the presenter's disposables. A code of 1 reaches the subclass's onSuccess, and any other
 * code becomes an Exception built from the message; errors go only to the view's failure.
 */
package com.bravinia.vsdj.data.rx;

import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResponseObserver<T extends BasicResponseEntity> implements Observer<T> {
    private RequestContract.Presenter presenter;
    private final RequestContract.RequestView callback;

    protected ResponseObserver(RequestContract.Presenter presenter) {
        // Takes the view from the presenter, so presenter must not be null.
        this(presenter, presenter.view);
    }

    protected ResponseObserver(RequestContract.Presenter presenter, RequestContract.RequestView callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }

    @Override
    public void onNext(T t) {
        dispatchEntity(t);
    }

    public void dispatchEntity(T entity) {
        // For example, a code of 0 with msg "expired" calls onError with an Exception whose
        // message is "expired", and onSuccess is not called.
        if (entity.getCode() != 1) {
            onError(new Exception(entity.getMsg()));
        } else {
            onSuccess(entity);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A null callback drops the error. Under RequestTransformers.withCallback, errors other
        // than ConnectException have already gone to failure and been replaced by an empty stream,
        // so only a ConnectException arrives here.
        if (callback != null) {
            callback.failure(e);
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T body);
}
