/*
 * Runs the app end to end inside one Robolectric test. It builds the chosen app.state step by
 * step: the guide is paged through for guided and signed-in, and signed-in also stores a login on
 * top. It then launches the target screen from system properties, follows its navigation and draws
 * the landing activity to a PNG. Every step goes through AppLauncher, and native graphics mode
 * makes the screenshot hold real pixels.
 */
package com.bravinia.vsdj;

import android.app.Activity;
import android.content.Intent;

import com.bravinia.vsdj.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import server.ApiServer;

/**
 * The README's start command: starts the API replacement, launches the app as Android would
 * (EsportsApplication from the manifest, then SplashActivity), lets its navigation run, prints the
 * activity it lands on and writes a PNG of that screen under target/screens.
 * <ul>
 * <li>-Dapp.state=new (the default): a fresh install;
 * -Dapp.state=guided: the user has paged through the guide;
 * -Dapp.state=signed-in: the user has signed in (-Dapp.login=phone:password, by default the
 * replacement's first account).</li>
 * <li>-Dapp.screen=a.b.SomeActivity: opens that screen instead of SplashActivity, with the extras
 * given as -Dapp.extra.NAME=text (a string) and -Dapp.intExtra.NAME=number (an int).</li>
 * </ul>
 * Its name keeps it out of the test run; surefire runs it when named with -Dtest=AppRunner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        ApiServer.start();
        String state = System.getProperty("app.state", "new");
        // Any value other than new, including an unknown one, pages through the guide.
        if (!state.equals("new")) {
            AppLauncher.finishGuide(AppLauncher.follow(AppLauncher.launch(SplashActivity.class), Duration.ofMillis(1600)));
        }
        if (state.equals("signed-in")) {
            // Split on ':' into phone and password. A value without a colon has no login[1] and
            // throws ArrayIndexOutOfBoundsException.
            String[] login = System.getProperty("app.login", "13800000001:abc12345").split(":");
            AppLauncher.signIn(login[0], login[1]);
        }
        String screen = System.getProperty("app.screen");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                screen == null ? SplashActivity.class : Class.forName(screen));
        // Example: -Dapp.intExtra.id=7 puts the int 7 under id. A value that is not a number
        // throws NumberFormatException before anything launches.
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("app.extra.")) {
                intent.putExtra(name.substring("app.extra.".length()), System.getProperty(name));
            } else if (name.startsWith("app.intExtra.")) {
                intent.putExtra(name.substring("app.intExtra.".length()), Integer.parseInt(System.getProperty(name)));
            }
        }
        // Each hop gets 1600 ms of looper time before the next started activity is read.
        Activity landed = AppLauncher.follow(AppLauncher.launch(intent), Duration.ofMillis(1600));
        File png = AppLauncher.screenshot(landed, landed.getClass().getSimpleName());
        System.out.println("Landed on " + landed.getClass().getName() + "; screen: " + png.getPath());
    }
}
