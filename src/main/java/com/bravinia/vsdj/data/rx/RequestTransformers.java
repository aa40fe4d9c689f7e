/*
 * Supplies Rx transformers for network calls. defaultTransformer moves subscription and disposal
 * onto the io scheduler and delivers results on the Android main thread. withCallback and
 * withCallbackDelay add that, plus an optional delay and calls into a RequestView for loading,
 * completion and errors.
 */
package com.bravinia.vsdj.data.rx;

import com.bravinia.vsdj.contracts.RequestContract;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.net.ConnectException;
import java.util.concurrent.TimeUnit;

public class RequestTransformers {

    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        return upstream -> applySchedulers(upstream);
    }

    private static ObservableSource applySchedulers(Observable upstream) {
        return upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> withCallback(RequestContract.RequestView view) {
        return withCallbackDelay(view, 0);
    }

    /**
     * showLoading runs once, when this method is called to build the transformer, not when the
     * stream is subscribed.
     */
    public static <T> ObservableTransformer<T, T> withCallbackDelay(RequestContract.RequestView view, int millis) {
        if (view != null) {
            view.showLoading();
        }
        return upstream -> delayThenSubscribe(millis, view, upstream);
    }

    private static ObservableSource delayThenSubscribe(int millis, RequestContract.RequestView view, Observable upstream) {
        // delay holds back each item and the completion by millis, where 0 means none, but does
        // not hold back errors. It comes before the schedulers, so results still end on the main
        // thread.
        return upstream.delay(millis, TimeUnit.MILLISECONDS)
                .compose(RequestTransformers.defaultTransformer())
                .doOnNext(t -> {
                    // complete is called for every item, so a stream that emits three items calls
                    // it three times.
                    notifyComplete(view, t);
                }).onErrorResumeNext((Function<Throwable, ObservableSource>) e -> {
                    notifyError(view, e);
                    // Reported here once: only a ConnectException, never given to failure, goes on.
                    return e instanceof ConnectException ? Observable.error(e) : Observable.empty();
                });
    }

    private static void notifyComplete(RequestContract.RequestView view, Object t) throws Exception {
        if (view != null) {
            view.complete();
        }
    }

    private static void notifyError(RequestContract.RequestView view, Throwable e) throws Exception {
        if (view != null && e instanceof ConnectException) {
            view.hideLoading();
        } else if (view != null) {
            view.failure(e);
        }
    }
}
