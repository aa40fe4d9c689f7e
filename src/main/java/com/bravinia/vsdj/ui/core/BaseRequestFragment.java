package com.bravinia.vsdj.ui.core;

import and.fast.statelayout.OnAnewRequestListener;
import and.fast.statelayout.StateLayout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.common.StateLayoutRequestCallback;
import com.bravinia.vsdj.weiget.LoadingState;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 带网络请求的Fragment，统一对View的状态进行管理
 */
public abstract class BaseRequestFragment<P extends RequestContract.Presenter>
        extends BaseFragment
        implements OnAnewRequestListener, RequestContract.RequestView {

    protected P presenter;
    protected StateLayout stateLayout;
    private RequestContract.RequestView requestView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The StateLayout is kept across view recreations. The base root view is inflated against
        // it without being attached, which is why it is added here.
        if (stateLayout == null) {
            stateLayout = new StateLayout(container.getContext());
            stateLayout.addState(new LoadingState());
            stateLayout.setOnAnewRequestNetworkListener(this);
            View contentView = super.onCreateView(inflater, stateLayout, savedInstanceState);
            stateLayout.addView(contentView);
        }
        return stateLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super so views are already bound. Every new view creates a fresh presenter,
        // which is ready before initData runs in onActivityCreated.
        initPresenter();
    }

    @Override
    public void onAnewRequestNetwork() {
    }

    @SuppressWarnings("unchecked")
    private void initPresenter() {
        try {
            Type superClass = getClass().getGenericSuperclass();
            // Same rule as the activity: the direct superclass must name the concrete presenter
            // type, or presenter stays null.
            Class<P> clazz = (Class<P>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
            presenter = clazz.newInstance();
            requestView = createRequestCallback();
            presenter.attach(this);
            getLifecycle().addObserver(presenter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default callback drives stateLayout. Override it to render states differently.
     */
    protected RequestContract.RequestView createRequestCallback() {
        return new StateLayoutRequestCallback(stateLayout);
    }

    @Override
    public void showLoading() {
        // requestView is null before onViewCreated or if presenter creation failed, so these calls
        // do nothing then.
        if (requestView != null) {
            requestView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (requestView != null) {
            requestView.hideLoading();
        }
    }

    @Override
    public void failure(Throwable error) {
        if (requestView != null) {
            requestView.failure(error);
        }
    }

    @Override
    public void complete() {
        if (requestView != null) {
            requestView.complete();
        }
    }

    @Override
    public void showEmpty(CharSequence content) {
        if (requestView != null) {
            requestView.showEmpty(content);
        }
    }
}
