package com.bravinia.vsdj.data.rx;

import com.bravinia.vsdj.contracts.RequestContract;

import io.reactivex.b.d;
import io.reactivex.f;
import io.reactivex.g;
import io.reactivex.h;

import java.net.ConnectException;
import java.util.concurrent.TimeUnit;

public class RequestTransformers {

    public static <T> h<T, T> defaultTransformer() {
        return upstream -> applySchedulers(upstream);
    }

    private static g applySchedulers(f upstream) {
        return upstream
                .b(io.reactivex.e.a.Hk())
                .c(io.reactivex.e.a.Hk())
                .a(io.reactivex.a.b.a.GR());
    }

    public static <T> h<T, T> withCallback(RequestContract.RequestView view) {
        return withCallbackDelay(view, 0);
    }

    public static <T> h<T, T> withCallbackDelay(RequestContract.RequestView view, int millis) {
        // showLoading runs when the transformer is built, before anything subscribes.
        if (view != null) {
            view.showLoading();
        }
        return upstream -> delayThenSubscribe(millis, view, upstream);
    }

    private static g delayThenSubscribe(int millis, RequestContract.RequestView view, f upstream) {
        // millis is given in milliseconds, and withCallback passes 0. The default transformer is
        // applied after this step.
        return upstream.b(millis, TimeUnit.MILLISECONDS)
                .a(RequestTransformers.defaultTransformer())
                .b(t -> {
                    notifyComplete(view, (Object) t);
                }).a((d<Throwable>) e -> {
                    notifyError(view, e);
                });
    }

    private static void notifyComplete(RequestContract.RequestView view, Object t) throws Exception {
        // A null view is allowed, and then nothing is shown.
        if (view != null) {
            view.complete();
        }
    }

    private static void notifyError(RequestContract.RequestView view, Throwable e) throws Exception {
        // A ConnectException only hides the loading indicator and never reaches failure. Every
        // other error goes to failure.
        if (view != null && e instanceof ConnectException) {
            view.hideLoading();
        } else if (view != null) {
            view.failure(e);
        }
    }
}
