/*
 * Gives the news tests one Robolectric base: ApiServer started once per class, a fresh install
 * before each test, and helpers that sign in, reach the News tab and its pages, find list rows,
 * follow started intents and read the server's tables. App time moves only through
 * AppLauncher.idle, which await and the page helpers call so that requests and their answers get
 * processed. Table reads go through rows, which holds the lock the server answers under; news,
 * comments and likes build on it.
 */
package com.bravinia.vsdj.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.ui.MainActivity;
import com.bravinia.vsdj.ui.news.fragments.NewsFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldanor.lib_common_module.adapter.TitledFragmentStatePagerAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.ApiServer;
import server.ApiState;

/**
 * What the news tests share: the API replacement and a fresh install for each test, the way to the
 * news screens, their lists, and the replacement's rows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class NewsScreens {

    /** The signed-in account: 13800000001, user id 1 of the replacement. */
    static final int USER = 1;

    @BeforeClass
    public static void startServer() {
        // start() is also how the helpers and tests reach the server's state later on.
        ApiServer.start();
    }

    @Before
    public void freshInstall() {
        // Runs before every test, so tests that need an account call signIn themselves.
        AppLauncher.freshInstall();
    }

    static void signIn() {
        AppLauncher.signIn("13800000001", "abc12345");
    }

    /** Signs in, opens the main screen and taps its News tab. */
    static MainActivity openNewsTab() {
        signIn();
        MainActivity main = AppLauncher.launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottom_bar_layout)).getChildAt(1).performClick();
        // Child 1 of the bottom bar is the News tab, and the half-second idle lets the tab's first
        // requests come back.
        AppLauncher.idle(Duration.ofMillis(500));
        return main;
    }

    static ViewPager newsPager(MainActivity main) {
        // The pager lives in NewsFragment's view, so it is found through the fragment manager;
        // with no such fragment the test fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsFragment) {
                return fragment.getView().findViewById(R.id.view_pager);
            }
        }
        throw new AssertionError("no news tab");
    }

    /** The news tab's page at this position, shown. */
    static View newsPage(MainActivity main, int position) {
        ViewPager pager = newsPager(main);
        // Switching without animation and idling 300 ms lets the page's fragment be created and
        // its first requests answered before its view is read.
        pager.setCurrentItem(position, false);
        AppLauncher.idle(Duration.ofMillis(300));
        return ((TitledFragmentStatePagerAdapter) pager.getAdapter()).getFragment(position).getView();
    }

    /** Lets the app run (answers coming back, and the requests they set off) until the condition holds. */
    static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time; each round lets 100 ms of app time pass, so a condition
        // that never holds fails after about 10 s instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached in 10 s");
            }
            AppLauncher.idle(Duration.ofMillis(100));
        }
    }

    /** Types the text into the comment box the screen has just opened, and sends it; gives the box. */
    static PopupWindow send(String text) {
        // The application's latest popup is taken, so this must follow the tap that opened the
        // box.
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) input.getContentView().findViewById(R.id.edit)).setText(text);
        input.getContentView().findViewById(R.id.send).performClick();
        return input;
    }

    /** The comments (and replies) of the replacement with this text. */
    static List<JsonObject> comments(String text) {
        // The whole text must match exactly, so a trimmed or altered comment would not be found.
        return rows("news_comments", row -> row.get("content").getAsString().equals(text));
    }

    /** The adapter of the list in this view (the first view with the id recycler_view). */
    @SuppressWarnings("unchecked")
    static <T> BaseQuickAdapter<T, ?> list(View root) {
        // findViewById checks root and then its children depth first, so on a page it returns the
        // feed list ahead of the lists inside its header.
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // The cast is unchecked: a T that does not match the adapter's items fails only when an
        // item is read.
        return (BaseQuickAdapter<T, ?>) list.getAdapter();
    }

    /** Lays the window out, as a frame would, so that lists have their rows. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measuring exactly at the display size and then laying out makes RecyclerViews bind the
        // rows that fit on screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** The view of the list's row at this adapter position (the header row counts), scrolled to if need be. */
    static View row(Activity activity, RecyclerView list, int position) {
        layout(activity);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Rows are bound only while on screen, so a miss costs one scroll and one more layout
        // before giving up.
        if (holder == null) {
            list.scrollToPosition(position);
            layout(activity);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** The activity the current one started, launched as the system would. */
    static <A extends Activity> A next(Activity current) {
        // started consumes the intent, so each start can be followed only once.
        Intent intent = started(current);
        if (intent == null) {
            throw new AssertionError("nothing started from " + current.getClass().getSimpleName());
        }
        return AppLauncher.launch(intent);
    }

    static Intent started(Activity current) {
        // Removes the intent it returns and gives null when nothing is pending.
        return shadowOf(current).getNextStartedActivity();
    }

    /** The rows of a table of the replacement's state that the filter takes. */
    static List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        ApiState state = ApiServer.start().state;
        // The server answers requests under this lock, on its own threads.
        synchronized (state) {
            for (JsonElement row : state.table(table)) {
                if (filter.test(row.getAsJsonObject())) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
        return rows;
    }

    static JsonObject news(int id) {
        // get(0) throws when no row has this id and takes the first when several do.
        return rows("news", row -> row.get("id").getAsInt() == id).get(0);
    }

    /** How many likes the replacement holds for the news (comment 0) or comment, and whether the user's is one. */
    static List<JsonObject> likes(int infoId, int commentId) {
        return rows("news_praises", row -> row.get("info_id").getAsInt() == infoId
                && row.get("comment_id").getAsInt() == commentId);
    }

    static boolean likedByUser(int infoId, int commentId) {
        // True when any of the matching like rows carries USER's uid.
        return likes(infoId, commentId).stream().anyMatch(row -> row.get("uid").getAsInt() == USER);
    }
}
