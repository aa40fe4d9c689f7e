/*
 * Shows a splash layout for 1500 ms and then routes the user by cached state. It goes to the guide
 * if that has not been shown, to login if the user is not logged in, and otherwise to the main
 * screen after starting the chat connection. The delayed step runs on a handler that onDestroy
 * clears, so leaving early cancels the routing.
 */
package com.bravinia.vsdj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.veldanor.lib_common_module.utils.Logger;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.im.RongCloudManager;
import com.bravinia.vsdj.ui.core.BaseActivity;
import com.bravinia.vsdj.ui.user.activities.LoginActivity;

import io.rong.imlib.filetransfer.RequestCallBack;

public class SplashActivity extends BaseActivity {

    private static final String TAG = SplashActivity.class.getName();
    /**
     * Created during construction, which happens on the main thread, so the delayed navigation
     * runs on the main looper.
     */
    private final Handler handler = new Handler(Looper.myLooper());

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        scheduleNavigation();
    }

    private void scheduleNavigation() {
        // Runs navigateNext after 1500 ms, unless the screen is left before then.
        handler.postDelayed(this::navigateNext, 1500);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the delayed
        // navigateNext.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void navigateNext() {
        if (!UserPrefs.getInstance().isGuideShown()) {
            redirectTo(new Intent(this, GuideActivity.class));
        } else if (!UserPrefs.getInstance().isLoggedIn()) {
            redirectTo(new Intent(this, LoginActivity.class));
        } else {
            connectRongCloud();
            redirectTo(new Intent(this, MainActivity.class));
        }
    }

    /**
     * Only onError reacts, by showing the login conflict dialog; completion, cancel and progress
     * are ignored.
     */
    private void connectRongCloud() {

        final RongCloudManager manager = RongCloudManager.getInstance();
        String cloudToken = UserPrefs.getInstance().getCloudToken();
        Logger.infoByClass(getClass(), cloudToken);

        manager.connect(cloudToken, new RequestCallBack() {
            @Override
            public void onComplete(String result) {

            }

            @Override
            public void onCanceled(Object tag) {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int errorCode) {
                manager.showLoginConflictDialog();
            }
        });

    }
}
