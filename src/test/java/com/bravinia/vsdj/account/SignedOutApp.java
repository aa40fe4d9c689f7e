/*
 * Base for the account tests. It starts the API server once per class. Before each test it resets
 * the app to a fresh install and marks the guide as shown, so every test begins signed out and
 * past the guide. Subclasses drive screens with the static click, type and text helpers.
 */
package com.bravinia.vsdj.account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.cache.UserPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.ApiServer;

/**
 * What the account tests start from: the API replacement, and an install whose user has paged
 * through the guide but is not signed in; and the taps and typing of a user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SignedOutApp {

    /**
     * Set once per test class by startServer and shared by every test in it.
     */
    static ApiServer api;

    @BeforeClass
    public static void startServer() {
        api = ApiServer.start();
    }

    @Before
    public void freshInstall() {
        AppLauncher.freshInstall();
        UserPrefs.getInstance().setGuideShown();
    }

    /** Taps the view as a user can (only when enabled) and follows the screens it opens. */
    static Activity click(Activity activity, int id) {
        // View.performClick fires the listener even on a disabled view, so the enabled check keeps
        // the test to taps a real user could make.
        assertTrue("enabled", activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
        // Idles up to 100 ms and returns whichever activity the tap led to.
        return AppLauncher.follow(activity, Duration.ofMillis(100));
    }

    /**
     * Sets the text directly, with no key events; listeners on text changes still run.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
