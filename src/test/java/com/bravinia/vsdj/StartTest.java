/*
 * Checks where SplashActivity leads. A new user reaches the guide, then the login screen with the
 * guide recorded as seen. A stored login reaches the main screen with IM connected. ApiServer
 * starts once per class and the static singletons are cleared before every test, so each test
 * begins like a new install.
 */
package com.bravinia.vsdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.im.RongCloudManager;
import com.bravinia.vsdj.ui.GuideActivity;
import com.bravinia.vsdj.ui.MainActivity;
import com.bravinia.vsdj.ui.SplashActivity;
import com.bravinia.vsdj.ui.user.activities.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void freshInstall() {
        AppLauncher.freshInstall();
    }

    @Test
    public void aNewUserSeesTheGuideThenLogin() {
        Activity guide = AppLauncher.follow(AppLauncher.launch(SplashActivity.class), Duration.ofMillis(1600));
        assertEquals(GuideActivity.class, guide.getClass());

        Activity login = AppLauncher.finishGuide(guide);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(UserPrefs.getInstance().isGuideShown());
    }

    @Test
    public void aStoredLoginOpensTheMainScreen() {
        AppLauncher.signIn("13800000001", "abc12345");
        // Logging out of IM first means a successful join below can only come from the connection
        // the splash makes on its own.
        RongIM.getInstance().logout();
        Activity main = AppLauncher.follow(AppLauncher.launch(SplashActivity.class), Duration.ofMillis(1600));
        assertEquals(MainActivity.class, main.getClass());
        // The splash connected IM with the stored login: a chat room can be joined.
        boolean[] joined = {false};
        // The callback only flips a flag. The wait below lets the IM reply reach the main thread
        // before the flag is checked.
        RongCloudManager.getInstance().joinChatRoom("start", new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                joined[0] = true;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // Zero looper time still waits for the join's reply through idle's settling loop.
        AppLauncher.idle(Duration.ZERO);
        assertTrue(joined[0]);
    }
}
