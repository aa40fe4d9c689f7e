/*
 * Shared base for the Mine-tab Robolectric tests. A class-level hook starts the API replacement,
 * and a per-test hook resets the app to a fresh install, so each test begins signed out. The
 * helpers drive the UI the way a user would: sign in, launch MainActivity, tap a bottom-bar tab,
 * tap a list row and follow the screen it starts. Other helpers read the replacement's tables,
 * filtered to one user, so tests can compare what the screen shows with the server's rows. Most UI
 * steps end with a short AppLauncher.idle, so the screen has settled before the next lookup or
 * assertion.
 */
package com.bravinia.vsdj.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.ui.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.veldanor.lib_common_module.adapter.TitledFragmentStatePagerAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * The Mine tests' start (the API replacement, a fresh install), the Mine tab as the user reaches it
 * (a stored login, the main screen, the Mine tab), its screens' lists and forms, and the API
 * replacement's rows of the signed-in user.
 */
abstract class Mine {
    /**
     * Default test account; helpers called without a phone sign in as this user and read rows for
     * it.
     */
    static final String PHONE = "13800000001";

    /**
     * Runs once per test class, before the per-test freshInstall below.
     */
    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void freshInstall() {
        AppLauncher.freshInstall();
    }

    /** Signs the user in, opens the main screen and taps its Mine tab. */
    static MainActivity openTab(String phone) {
        AppLauncher.signIn(phone, "abc12345");
        MainActivity main = AppLauncher.launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottom_bar_layout)).getChildAt(2).performClick();
        AppLauncher.idle(Duration.ofMillis(300));
        return main;
    }

    static MainActivity openTab() {
        return openTab(PHONE);
    }

    /** Taps the Mine list row with the title and follows to the screen it starts. */
    static Activity open(String title) {
        MainActivity main = openTab();
        row(main.findViewById(R.id.rlv_mine_center), R.id.tv_title, title).performClick();
        // Follows the activity that the tap on the row started, so callers get the new screen
        // rather than MainActivity.
        return AppLauncher.follow(main, Duration.ofMillis(300));
    }

    /** The shown row of the list whose text view reads the text, or whose text starts with it. */
    static View row(RecyclerView list, int textId, String text) {
        // Only children currently attached to the RecyclerView are searched, so a row that is
        // scrolled out of view is never found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            // Matching is by prefix and the first match wins: the text "发表评论" matches a title of
            // "发表评论(1/3)".
            if (view != null && view.getText().toString().startsWith(text)) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test, with the text in the message, instead of returning null.
        throw new AssertionError("no row " + text);
    }

    static String text(View parent, int id) {
        // Casts whatever the id finds to TextView, so the id must name a TextView inside parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static JsonObject user(String phone) {
        return ApiServer.start().state.userByPhone(phone);
    }

    /** The rows of the replacement's table that belong to the user. */
    static List<JsonObject> rows(String table, String phone) {
        String userId = user(phone).get("user_id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        // The server answers requests under the state's lock, on its own threads.
        synchronized (ApiServer.start().state) {
            for (JsonElement row : ApiServer.start().state.table(table)) {
                // The owner column differs by table: a row that has uid is matched on it, and any
                // other row on user_id.
                JsonElement owner = row.getAsJsonObject().has("uid") ? row.getAsJsonObject().get("uid") : row.getAsJsonObject().get("user_id");
                // Both sides are compared as strings, so an owner stored as the number 7 still
                // matches a userId of "7".
                if (userId.equals(owner.getAsString())) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
        // Rows keep the table's order, and last() relies on this to take the final one as the
        // newest.
        return rows;
    }

    static List<JsonObject> rows(String table) {
        return rows(table, PHONE);
    }

    static JsonObject last(String table) {
        List<JsonObject> rows = rows(table);
        // Throws IndexOutOfBoundsException when the user has no row in the table.
        return rows.get(rows.size() - 1);
    }

    /** Shows the tab of a ViewPager screen and answers its page's list. */
    static RecyclerView showTab(Activity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        pager.setCurrentItem(tab);
        // The idle gives the selected page's fragment time to create its view; before that,
        // getView() below could be null.
        AppLauncher.idle(Duration.ofMillis(300));
        // Reaches the page's fragment through the adapter's getFragment and returns the list with
        // id recycler_view inside it.
        return ((TitledFragmentStatePagerAdapter) pager.getAdapter()).getFragment(tab).getView().findViewById(R.id.recycler_view);
    }

    static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void fillAndSave(Activity form, String name, String phone, String details) {
        fill(form, R.id.et_name, name);
        fill(form, R.id.et_mobile_number, phone);
        fill(form, R.id.et_address_details, details);
        // Saving leaves the fields as they are, so callers that reuse the form overwrite every
        // field each time.
        form.findViewById(R.id.but_save_address).performClick();
        AppLauncher.idle(Duration.ofMillis(300));
    }

    /** WeChat Pay hands its answer to the app's WXPayEntryActivity, as the SDK's channel sends it. */
    static void weChatPayAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The receiver is the app's own package plus ".wxapi.WXPayEntryActivity", which is where
        // the SDK delivers pay answers.
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Under Robolectric the activity start made by send is only recorded; the recorded intent
        // is launched next so that WXPayEntryActivity actually handles the PayResp.
        MMessageActV2.send(app, args);
        AppLauncher.launch(shadowOf(app).getNextStartedActivity());
        AppLauncher.idle(Duration.ofMillis(100));
    }
}
