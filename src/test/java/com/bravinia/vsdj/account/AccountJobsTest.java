/*
 * Tests the account journeys on real screens, driven by taps and typing through the inherited
 * click and type helpers. Results are checked against ApiServer's stored state through api.state.
 * The journeys cover the main screen's tabs and update dialog, phone sign-in by password and by
 * SMS code, QQ and WeChat sign-in, registration, password retrieval and change, and the Mine tab's
 * profile and logout. AppsOnDevice makes the third-party apps present, and the private helpers at
 * the end find the Mine tab, fill the shared password form and read fragments and text.
 */
package com.bravinia.vsdj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.ui.MainActivity;
import com.bravinia.vsdj.ui.SplashActivity;
import com.bravinia.vsdj.ui.match.fragments.MatchFragment;
import com.bravinia.vsdj.ui.news.fragments.NewsFragment;
import com.bravinia.vsdj.ui.user.activities.AccountLoginActivity;
import com.bravinia.vsdj.ui.user.activities.LoginActivity;
import com.bravinia.vsdj.ui.user.activities.ModifyPasswordActivity;
import com.bravinia.vsdj.ui.user.activities.RegisterActivity;
import com.bravinia.vsdj.ui.user.activities.RetrievePasswordActivity;
import com.bravinia.vsdj.ui.user.fragments.MineFragment;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.UUID;

/**
 * The start and account jobs, each started as the app starts its screen, checked against the
 * API replacement's state.
 */
public class AccountJobsTest extends SignedOutApp {

    /**
     * Starts from a stored login, so the main screen opens directly with its update check.
     */
    @Test
    public void mainShowsThreeTabsOpensTheLaunchPageAndOffersTheUpdate() {
        AppLauncher.signIn("13800000001", "abc12345");
        // The NEWS_FRAGMENT argument must open the news tab, so the news fragment is visible and
        // the match fragment is not.
        Activity main = AppLauncher.launch(MainActivity.createLaunchIntent(RuntimeEnvironment.getApplication(), "NEWS_FRAGMENT"));

        // BottomBarLayout adds one child view per tab, so three children mean three tabs.
        assertEquals(3, ((android.view.ViewGroup) main.findViewById(R.id.bottom_bar_layout)).getChildCount());
        assertTrue(visible(main, NewsFragment.class));
        assertFalse(visible(main, MatchFragment.class));
        // The replacement's version is newer than the app's 1.2.0: the update dialog shows its notes.
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog must show exactly the content field of the app_version object that ApiServer
        // serves.
        assertEquals(api.state.object("app_version").get("content").getAsString(),
                shadowOf(update).getMessage().toString());
    }

    @Test
    public void logInWithPhoneAndPassword() {
        // click returns the activity the tap leads to, which here is the phone sign-in screen.
        Activity account = click(AppLauncher.launch(LoginActivity.class), R.id.but_mobile_number_login);
        // Switches the same screen from code mode to password mode. The return value is unused
        // because no new activity starts.
        click(account, R.id.tv_account_login);
        type(account, R.id.et_mobile_number, "13800000001");
        type(account, R.id.et_password, "abc12345");

        // A successful sign-in must end on MainActivity.
        assertEquals(MainActivity.class, click(account, R.id.but_login).getClass());
        assertSignedInAs("13800000001");
    }

    /**
     * The screen opens in code mode, so no switch is needed before typing the code.
     */
    @Test
    public void logInWithPhoneAndSmsCode() {
        Activity account = click(AppLauncher.launch(LoginActivity.class), R.id.but_mobile_number_login);
        assertEquals(AccountLoginActivity.class, account.getClass());
        type(account, R.id.et_mobile_number, "13800000002");
        click(account, R.id.tv_get_verification_code);
        // The code is the one ApiServer recorded for this phone when the code button was tapped.
        // It goes into et_password because that field holds the code in this mode.
        type(account, R.id.et_password, api.state.smsCode("13800000002"));

        assertEquals(MainActivity.class, click(account, R.id.but_login).getClass());
        assertSignedInAs("13800000002");
    }

    @Test
    public void qqAndWeChatButtonsReachTheirSignIn() throws Exception {
        Activity login = AppLauncher.launch(LoginActivity.class);
        // Neither app is on the device: each button offers to install it.
        click(login, R.id.but_qq_login);
        // The dialog must show the app's install prompt, since no matching app exists yet.
        assertEquals("该应用尚未安装,是否进行下载安装?", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // QQ is installed without a signature, and WeChat with the signature AppsOnDevice
        // supplies.
        AppsOnDevice.install("com.tencent.mobileqq", null);
        AppsOnDevice.install("com.tencent.mm", AppsOnDevice.weChatSignature());
        // Clearing the recorded dialogs lets the null check below prove that no new dialog
        // appeared.
        ShadowDialog.reset();
        // QQ answers cancelled: the user stays on the login screen, nothing offered.
        click(login, R.id.but_qq_login);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
        // WeChat's SDK hands the sign-in request to the WeChat app.
        login.findViewById(R.id.btn_we_chat_login).performClick();
        // The request leaves as an activity start aimed at the WeChat package, with the userinfo
        // scope in its extras.
        Intent request = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));
    }

    @Test
    public void signInWithQqAsTheAccountMadeForItsOpenid() throws Exception {
        AppsOnDevice.install("com.tencent.mobileqq", null);
        // A random openid keeps accounts made in earlier runs against the same ApiServer from
        // matching.
        String openid = "qq-" + UUID.randomUUID();
        // Two rounds: the first must make an account for the openid, and the second must sign in
        // to that same account.
        for (int time = 0; time < 2; time++) {
            // Each round starts as a new install with no stored login, so the splash leads to the
            // login screen.
            freshInstall();
            UserPrefs.getInstance().logout();
            // QQ's answer once its user has signed in there
            Tencent.answerSignedIn(new JSONObject().put("openid", openid).put("access_token", "qq-token").put("expires_in", "7776000"),
                    new JSONObject().put("ret", 0).put("nickname", "企鹅玩家").put("figureurl_qq_2", "http://qq.example/a.png"));
            Activity login = AppLauncher.follow(AppLauncher.launch(SplashActivity.class), Duration.ofMillis(1600));
            // One tap goes through QQ's signed-in answer and must land on MainActivity.
            assertEquals(MainActivity.class, click(login, R.id.but_qq_login).getClass());
            assertSignedInAsTheAccountOf("qq_openid", openid, "企鹅玩家");
        }
    }

    @Test
    public void signInWithWeChatAsTheAccountMadeForItsOpenid() throws Exception {
        AppsOnDevice.install("com.tencent.mm", AppsOnDevice.weChatSignature());
        JsonObject weChatUser = new JsonObject();
        // ApiServer's WeChat side receives this object and issues the code that the grant carries.
        weChatUser.addProperty("openid", "wx-" + UUID.randomUUID());
        weChatUser.addProperty("nickname", "微信玩家");
        weChatUser.addProperty("headimgurl", "http://wx.example/a.png");
        for (int time = 0; time < 2; time++) {
            freshInstall();
            UserPrefs.getInstance().logout();
            Activity login = AppLauncher.follow(AppLauncher.launch(SplashActivity.class), Duration.ofMillis(1600));
            login.findViewById(R.id.btn_we_chat_login).performClick();
            assertEquals("com.tencent.mm", shadowOf(login).getNextStartedActivity().getComponent().getPackageName());
            // WeChat answers as the WeChat app does: a refusal changes nothing, a grant hands over its code
            AppLauncher.launch(AppsOnDevice.weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null));
            // A cancelled answer must start nothing from the login screen.
            assertEquals(null, shadowOf(login).getNextStartedActivity());
            Intent granted = AppsOnDevice.weChatAnswer(BaseResp.ErrCode.ERR_OK, api.weChat.grantCode(weChatUser));
            // The answer's target must be exported, because the WeChat app starts it from another
            // app.
            assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(granted, 0).activityInfo.exported);
            AppLauncher.launch(granted);
            // After the grant, following the login screen must reach MainActivity.
            assertEquals(MainActivity.class, AppLauncher.follow(login, Duration.ofMillis(100)).getClass());
            assertSignedInAsTheAccountOf("wechat_openid", weChatUser.get("openid").getAsString(), "微信玩家");
        }
    }

    /**
     * Success is judged only on ApiServer's side, by the stored password of the new phone's user.
     */
    @Test
    public void registerANewPhone() {
        Activity account = click(AppLauncher.launch(LoginActivity.class), R.id.but_mobile_number_login);
        Activity register = click(account, R.id.tv_register);
        assertEquals(RegisterActivity.class, register.getClass());
        type(register, R.id.et_mobile_number, "13912340001");
        click(register, R.id.tv_get_verification_code);
        type(register, R.id.et_verification_code, api.state.smsCode("13912340001"));
        type(register, R.id.et_password, "new-pass1");
        ((android.widget.CheckBox) register.findViewById(R.id.cb_register_protocol)).setChecked(true);
        // The protocol box was checked just before, so this tap submits the form.
        click(register, R.id.but_register);

        JsonObject user = api.state.userByPhone("13912340001");
        assertEquals("new-pass1", user.get("password").getAsString());
    }

    @Test
    public void retrieveAForgottenPassword() {
        Activity account = click(AppLauncher.launch(LoginActivity.class), R.id.but_mobile_number_login);
        Activity retrieve = click(account, R.id.tv_retrieve_password);
        assertEquals(RetrievePasswordActivity.class, retrieve.getClass());
        fillPasswordForm(retrieve, "13800000003", "found-it9");
        click(retrieve, R.id.but_modify);

        assertEquals("found-it9", api.state.userByPhone("13800000003").get("password").getAsString());
        // Success must show the success toast and finish the screen.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(retrieve.isFinishing());
    }

    @Test
    public void changeThePasswordFromTheMineTab() {
        AppLauncher.signIn("13800000004", "abc12345");
        Activity main = mineTab();
        RecyclerView settings = main.findViewById(R.id.rlv_setting);
        // Child 1 of the settings list is the row that opens password change, so this depends on
        // the list's order.
        settings.getChildAt(1).performClick();
        // Following from the main screen must pick up ModifyPasswordActivity.
        Activity modify = AppLauncher.follow(main, Duration.ofMillis(100));
        assertEquals(ModifyPasswordActivity.class, modify.getClass());
        fillPasswordForm(modify, "13800000004", "changed-7");
        click(modify, R.id.but_modify);

        assertEquals("changed-7", api.state.userByPhone("13800000004").get("password").getAsString());
        assertEquals(modify.getString(R.string.user_password_update_succeeded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineShowsTheProfileAndLogsOut() {
        AppLauncher.signIn("13800000001", "abc12345");
        Activity main = mineTab();
        JsonObject user = api.state.userByPhone("13800000001");
        // The other tabs have views with these ids too: read the Mine tab's own.
        android.view.View mine = fragment(main, MineFragment.class).getView();
        assertEquals(user.get("nickname").getAsString(), text(mine, R.id.tv_name));
        // The level is shown with a Lv prefix, so level 3 reads Lv3.
        assertEquals("Lv" + user.get("level").getAsString(), text(mine, R.id.tv_level));
        assertEquals(user.get("coin").getAsString(), text(mine, R.id.tv_beans_number));
        assertEquals(user.get("diamond").getAsString(), text(mine, R.id.tv_diamond_number));

        // Logout asks for confirmation first, and the dialog's positive button confirms it.
        main.findViewById(R.id.but_logout).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = AppLauncher.follow(main, Duration.ofMillis(100));

        assertEquals(LoginActivity.class, login.getClass());
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        // Logging out must also remove the token from ApiServer's user, not just the stored login.
        assertFalse(user.has("token"));
    }

    /**
     * Opens main, dismisses the update dialog it shows and taps the third tab. This throws if no
     * dialog was shown.
     */
    private static Activity mineTab() {
        Activity main = AppLauncher.launch(MainActivity.class);
        ShadowDialog.getLatestDialog().dismiss();
        ((android.view.ViewGroup) main.findViewById(R.id.bottom_bar_layout)).getChildAt(2).performClick();
        // Gives the fragment switch 100 ms to finish before visibility is checked.
        AppLauncher.idle(Duration.ofMillis(100));
        assertTrue(visible(main, MineFragment.class));
        return main;
    }

    /**
     * The retrieve and modify screens share these field ids. The code is read from ApiServer after
     * the code button is tapped, and both password fields get the same value.
     */
    private static void fillPasswordForm(Activity screen, String phone, String password) {
        type(screen, R.id.et_mobile_number, phone);
        click(screen, R.id.tv_get_verification_code);
        type(screen, R.id.et_verification_code, api.state.smsCode(phone));
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_confirm_password, password);
    }

    /**
     * The stored token must be the one ApiServer issued to that phone's user.
     */
    private static void assertSignedInAs(String phone) {
        assertEquals(api.state.userByPhone(phone).get("token").getAsString(), UserPrefs.getInstance().getToken());
    }

    /** Signed in as the one account the replacement has for the openid, named as QQ or WeChat name its user. */
    private static void assertSignedInAsTheAccountOf(String openidField, String openid, String nickname) {
        // Holds the api.state monitor so the lookup and both reads see one consistent state.
        synchronized (api.state) {
            JsonObject user = api.state.find("users", openidField, openid);
            assertEquals(user.get("token").getAsString(), UserPrefs.getInstance().getToken());
            assertEquals(nickname, user.get("nickname").getAsString());
        }
    }

    /**
     * The fragment must be added and visible. One that is added but hidden counts as not visible.
     */
    private static boolean visible(Activity main, Class<?> fragment) {
        androidx.fragment.app.Fragment shown = fragment(main, fragment);
        return shown != null && shown.isVisible();
    }

    private static androidx.fragment.app.Fragment fragment(Activity main, Class<?> type) {
        // Returns the first matching fragment from this manager's list, or null. Child fragments
        // are not searched.
        for (androidx.fragment.app.Fragment added : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(added)) {
                return added;
            }
        }
        return null;
    }

    private static String text(android.view.View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the message view of the latest dialog, and throws if no dialog was shown.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
