package com.bravinia.vsdj.ui.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veldanor.lib_common_module.utils.DensityUtils;
import com.veldanor.lib_common_module.utils.StatusBarUtils;
import com.bravinia.vsdj.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Fixes the order of onCreate: orientation, status bar, layout, keyboard mode, background,
 * EventBus, view binding, then initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android 8.0 及以上，满足条件时先修正方向
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && DensityUtils.isTranslucentOrFloating(this)) {
            DensityUtils.fixOrientation(this);
        }

        super.onCreate(savedInstanceState);
        mContext = this;
        // This goes through the override below, so it is ignored for translucent or floating
        // activities on Android 8.0 and above.
        setRequestedOrientation(getScreenOrientation());
        initStatusBar();
        setContentView(getContentLayoutId());
        if (shouldAdjustResize()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // A return value of 0 skips this step. Because 0 is also fully transparent, that color
        // cannot be requested this way.
        if (getBackgroundColor() != 0) {
            getWindow().getDecorView().setBackgroundColor(getBackgroundColor());
        }
        if (usesEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Binding must follow setContentView so the views exist. initData runs last so it sees
        // bound views and an active EventBus subscription.
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && DensityUtils.isTranslucentOrFloating(this)) {
            // Android 8.0 及以上满足条件时忽略方向设置
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    protected void initStatusBar() {
        StatusBarUtils.applyStatusBar(this);
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract int getContentLayoutId();

    protected int getBackgroundColor() {
        return getResources().getColor(R.color.common_colorBackground);
    }

    /**
     * 屏幕方向，默认是{@link ActivityInfo#SCREEN_ORIENTATION_PORTRAIT}
     */
    protected int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 是否自适应键盘
     *
     * @return 是否自适应键盘，默认是"false"
     */
    protected boolean shouldAdjustResize() {
        return false;
    }

    protected boolean usesEventBus() {
        return false;
    }

    /**
     * Starts the target and finishes this activity, so Back does not return here.
     */
    public void redirectTo(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * Returns this so calls can be chained.
     */
    public BaseActivity navigateTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // usesEventBus must return the same value here as in onCreate, otherwise register and
        // unregister calls do not pair up.
        unbinder.unbind();
        if (usesEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void showToast(int msgRes) {
        showToast(getString(msgRes));
    }

    protected void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
