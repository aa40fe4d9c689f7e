package com.bravinia.vsdj.ui.core;

import and.fast.statelayout.OnAnewRequestListener;
import and.fast.statelayout.StateLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.common.StateLayoutRequestCallback;
import com.bravinia.vsdj.weiget.LoadingState;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 带网络请求的Activity，统一对View的状态进行管理
 * P为Presenter类型
 */
public abstract class BaseRequestActivity<P extends RequestContract.Presenter>
        extends BaseActivity
        implements OnAnewRequestListener, RequestContract.RequestView {

    protected P presenter;
    protected StateLayout stateLayout;
    private RequestContract.RequestView requestView;

    @Override
    public void setContentView(int layResID) {
        int headerLayoutId = getHeaderLayoutId();
        // With a header, the result is a container holding the header at index 0 and a StateLayout
        // with a loading state around the content. With 0, the plain layout is used and
        // stateLayout stays null.
        if (headerLayoutId != 0) {
            LinearLayout llContainer = (LinearLayout) View.inflate(this, R.layout.common_activity_state_layout, null);
            View headerView = LayoutInflater.from(this).inflate(headerLayoutId, llContainer, false);
            llContainer.addView(headerView, 0);
            stateLayout = llContainer.findViewById(R.id.network_state_layout);
            stateLayout.addState(new LoadingState());
            View contentView = LayoutInflater.from(this).inflate(layResID, stateLayout, false);
            stateLayout.addView(contentView);
            super.setContentView(llContainer);
            stateLayout.setOnAnewRequestNetworkListener(this);
        } else {
            super.setContentView(layResID);
        }
        // Runs inside BaseActivity.onCreate before ButterKnife binding and initData, so presenter
        // is available in initData.
        initPresenter();
    }

    @SuppressWarnings("unchecked")
    private void initPresenter() {
        try {
            Type superClass = getClass().getGenericSuperclass();
            // This reads the first type argument of the direct superclass. A subclass must extend
            // BaseRequestActivity<ConcretePresenter> directly, and the presenter needs a
            // no-argument constructor. Otherwise the exception is printed and presenter stays
            // null.
            Class<P> clazz = (Class<P>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
            presenter = clazz.newInstance();
            // The callback is created before attach, so any state calls the presenter makes during
            // attach have a target.
            requestView = createRequestCallback();
            presenter.attach(this);
            getLifecycle().addObserver(presenter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        // Assumes initPresenter completed.
        requestView.showLoading();
    }

    @Override
    public void hideLoading() {
        requestView.hideLoading();
    }

    @Override
    public void failure(Throwable error) {
        requestView.failure(error);
    }

    @Override
    public void complete() {
        requestView.complete();
    }

    @Override
    public void showEmpty(CharSequence content) {
        requestView.showEmpty(content);
    }

    protected RequestContract.RequestView createRequestCallback() {
        return new StateLayoutRequestCallback(stateLayout);
    }

    /**
     * 网络布局里的header布局id
     */
    protected int getHeaderLayoutId() {
        return 0;
    }

    /**
     * Empty by default. Subclasses override it to retry when the state layout asks.
     */
    @Override
    public void onAnewRequestNetwork() {
    }
}
