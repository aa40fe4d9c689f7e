/*
 * Works only once registered as the application's lifecycle callbacks. It records each activity as
 * it resumes and forgets it only when that same activity is destroyed. The field therefore keeps
 * the last resumed screen even while that screen is paused or stopped.
 */
package com.bravinia.vsdj.layout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the activity the user is on, for code that has no activity of its own (IM callbacks) and
 * must show a dialog.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private Activity currentActivity;

    /**
     * The last resumed activity that is not yet destroyed, or null when there is none.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity, so destroying an older activity does not clear a newer current
        // one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
