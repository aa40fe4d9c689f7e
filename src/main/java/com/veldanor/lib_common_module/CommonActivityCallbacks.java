/*
 * Once registered with the Application, it pairs each activity's resume and pause with the
 * analytics session calls. Every screen is counted from the moment it comes to the front until it
 * leaves. The other lifecycle steps are ignored.
 */
package com.veldanor.lib_common_module;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports every activity's time in front to analytics. With manual page collection the analytics
 * SDK leaves these calls to the app.
 */
public class CommonActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The span ends at pause rather than stop, so a dialog-style activity opening on top
        // already ends it.
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
