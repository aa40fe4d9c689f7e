package com.bravinia.vsdj.ui.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veldanor.lib_common_module.utils.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 判断Fragment是否第一次显示，采用Show和Hide方式
 */
public abstract class BaseFragment extends Fragment {

    private View mRootView;
    private Unbinder unbinder;
    protected Context mContext;
    private boolean firstShow = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 将layout布局文件转化成View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached for the life of the fragment instance. A recreated view returns
        // the same View instead of inflating again.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
        // usesEventBus must stay constant between this register and the unregister in onDetach. A
        // view made again without a detach (a pager page coming back) finds it still registered.
        if (usesEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 绑定View
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onViewCreated has bound the views, and again each time the hosting activity
        // is recreated.
        initData(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Called when the hidden state of the fragment changes
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This fires only on show/hide transactions, not when the fragment is first added visible.
        // The first call with true is therefore the first time it is shown after being hidden.
        if (!hidden) {
            onFirstShow(getActivity(), firstShow);
            firstShow = false;
        }
    }

    /**
     * 事件注册统一由基类管理，默认不使用事件，子类按需覆盖该方法，true=使用，false=不使用
     *
     * @return true=使用，false=不使用
     */
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * 数据初始化
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 获取布局ID，子类必须要重写
     */
    protected abstract int getLayoutId();

    /**
     * Fragment 显示时调用，isFirstShow 表示是否第一次显示
     */
    protected void onFirstShow(Activity activity, boolean isFirstShow) {
    }

    /**
     * 在Fragment中直接查找根布局中的View
     */
    protected <T extends View> T findViewById(int id) {
        // Valid only after onCreateView, since mRootView is null before then.
        return mRootView.findViewById(id);
    }

    protected Activity navigateTo(Class<?> cls) {
        if (getActivity() != null) {
            getActivity().startActivity(new Intent(getActivity(), cls));
        }
        // Can return null when the fragment is not attached.
        return getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unbinder.unbind();
        if (usesEventBus()) {
            Logger.info(this.getClass().getName(), "onDetach");
            EventBus.getDefault().unregister(this);
        }
    }
}
