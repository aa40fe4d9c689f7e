/*
 * Base for every contract here: a view with loading, empty, completion and failure callbacks, and
 * a presenter that holds its view and a CompositeDisposable. Only showLoading and failure must be
 * implemented. The presenter is a lifecycle observer, so once registered with an owner's lifecycle
 * it clears its disposables on destroy.
 */
package com.bravinia.vsdj.contracts;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 发起请求，成功和失败。
 */
public interface RequestContract {


    interface RequestView {

        void showLoading();

        default void hideLoading() {
        }

        default void showEmpty(CharSequence text) {
        }

        default void complete() {
        }

        void failure(Throwable throwable);
    }


    abstract class Presenter<T extends RequestView> implements LifecycleObserver {

        public T view;

        public CompositeDisposable disposables = new CompositeDisposable();


        public void attach(T view) {
            this.view = view;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void detached() {
            disposables.clear();
        }


    }

}
