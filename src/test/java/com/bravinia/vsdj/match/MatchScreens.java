/*
 * Shared steps for the match tests: they start the in-process API server and the app, and walk the
 * screens from the splash to a game's pages. They also find fragments through nested fragment
 * managers, read list adapters' data and compare it with the server's JSON tables. Every read of
 * server state goes through state(), which reads the state field of ApiServer.start(). table()
 * collects rows under the state's lock. UI steps follow each action with AppLauncher.idle so
 * posted work and requests finish before the next read. Tests call freshInstall or signInNewUser,
 * then start, then the page helpers.
 */
package com.bravinia.vsdj.match;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.model.MatchListItemModel;
import com.bravinia.vsdj.ui.SplashActivity;
import com.bravinia.vsdj.ui.match.fragments.MatchFragment;
import com.bravinia.vsdj.ui.match.fragments.MatchListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zyyoona7.wheel.WheelView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import server.ApiCall;
import server.ApiServer;
import server.ApiState;

/** The match tab as the tests reach it: from the app's start, its fragments, lists and state. */
public final class MatchScreens {

    /**
     * The password every test account signs in with; signInNewUser also registers with it.
     */
    static final String PASSWORD = "abc12345";

    private MatchScreens() {
    }

    static ApiState state() {
        return ApiServer.start().state;
    }

    /** A fresh install against the running replacement, with a stored login of the phone unless null. */
    static void freshInstall(String phone) {
        // Called first so the server is up before the app is installed and signs in.
        state();
        AppLauncher.freshInstall();
        // A null phone leaves the install signed out, for tests that sign in later.
        if (phone != null) {
            AppLauncher.signIn(phone, PASSWORD);
        }
    }

    /** A new account with a stored login, so per-user rows start empty. */
    static String signInNewUser() {
        // The phone comes from the users table's next id: for example, next id 5 gives
        // 13900000005.
        String phone = String.valueOf(13900000000L + state().nextId("users"));
        // Registration runs through the app's ApiClient and blocks on each call; the SMS code is
        // read straight from the server state.
        ApiClient.getInstance().sendSms(phone, "register").blockingFirst();
        ApiClient.getInstance().register(phone, state().smsCode(phone), PASSWORD).blockingFirst();
        AppLauncher.signIn(phone, PASSWORD);
        // Returns the new user's user_id so tests can query per-user tables such as subscriptions.
        return state().userByPhone(phone).get("user_id").getAsString();
    }

    /** The app from its start with the stored login: the main screen on its match tab. */
    static FragmentActivity start() {
        // Launches the splash screen and follows it, within 1600 ms, to the activity it opens: the
        // main screen.
        Activity main = AppLauncher.follow(AppLauncher.launch(SplashActivity.class), Duration.ofMillis(1600));
        return (FragmentActivity) main;
    }

    /** Picks a page of the match tab (0 recommended, then one per game tab) as a tap on its tab would. */
    static void showGameTab(FragmentActivity main, int page) {
        // The match tab's pager is inside the first MatchFragment shown; page 0 is recommended, so
        // gamePage passes a game id as the page index.
        pager(fragment(main, MatchFragment.class, f -> true)).setCurrentItem(page);
        AppLauncher.idle(Duration.ofMillis(200));
    }

    /**
     * A game's tab (tabs in the server's order) on one of its pages (0 all, 1 leagues, 2 data, 3
     * forecasts): that page's fragment.
     */
    static <F extends Fragment> F gamePage(FragmentActivity main, int gameId, int page, Class<F> type) {
        // The game id is used as the tab index, so game N is expected on page N.
        showGameTab(main, gameId);
        // Each game tab holds its own MatchListFragment, told apart by its game_id argument, with
        // its own inner pager.
        pager(fragment(main, MatchListFragment.class, game(gameId))).setCurrentItem(page);
        AppLauncher.idle(Duration.ofMillis(300));
        return fragment(main, type, game(gameId));
    }

    static ViewPager pager(Fragment fragment) {
        return fragment.getView().findViewById(R.id.view_pager);
    }

    static List<CharSequence> tabTitles(ViewPager pager) {
        List<CharSequence> titles = new ArrayList<>();
        // Titles come from the adapter, so pages not yet created are included.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i));
        }
        return titles;
    }

    /** The first added fragment of the type that passes the test, searched through child managers. */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type, Predicate<F> test) {
        // Searches depth first from the activity's own manager down through every added fragment's
        // child manager.
        F found = find(activity.getSupportFragmentManager(), type, test);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return found;
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type, Predicate<F> test) {
        for (Fragment fragment : manager.getFragments()) {
            // Only fragments whose view exists count, so one added but not yet created, or already
            // torn down, is passed over.
            if (type.isInstance(fragment) && fragment.getView() != null && test.test(type.cast(fragment))) {
                return type.cast(fragment);
            }
            // A match on the fragment itself wins over its children; child managers are searched
            // only for added fragments.
            F child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type, test) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static <F extends Fragment> Predicate<F> game(int gameId) {
        // getInt gives 0 for an absent key, so gameId 0 also matches fragments that have arguments
        // but no game_id.
        return f -> f.getArguments() != null && f.getArguments().getInt("game_id") == gameId;
    }

    static <T> List<T> rows(View root) {
        return rows((RecyclerView) root.findViewById(R.id.recycler_view));
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView list) {
        // The cast fails with a ClassCastException if the list's adapter is not a
        // BaseQuickAdapter.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        AppLauncher.idle(Duration.ofMillis(200));
    }

    /** Taps the retry of the state shown over the fragment's content (its root is the StateLayout). */
    static void retry(View root) {
        // The root's children are the content and the state views stacked over it.
        ViewGroup states = (ViewGroup) root;
        for (int i = 0; i < states.getChildCount(); i++) {
            // The container id comes from the StateLayout library's own R class.
            View retry = states.getChildAt(i).findViewById(and.fast.statelayout.R.id.layout_state_container);
            // Clicks the first visible child that holds a state container; a hidden state's
            // container is skipped.
            if (states.getChildAt(i).getVisibility() == View.VISIBLE && retry != null) {
                retry.performClick();
                // Waits longer than other taps, for the retried request to come back.
                AppLauncher.idle(Duration.ofMillis(1200));
                return;
            }
        }
        throw new AssertionError("no retry shown");
    }

    /** Taps the chip of the item: the group holds a divider between items. */
    static void tapChip(View root, int groupId, int item) {
        RadioGroup group = root.findViewById(groupId);
        // When the second child is not a RadioButton, chips sit at even indexes with dividers
        // between them, so item 1 is child 2; otherwise the item is the child index.
        group.getChildAt(group.getChildCount() > 1 && !(group.getChildAt(1) instanceof RadioButton) ? 2 * item : item).performClick();
        AppLauncher.idle(Duration.ofMillis(300));
    }

    /** Picks the item of the latest dialog's wheel, the way a slow drag does, and confirms. */
    static void pickInDialog(int item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView<?> wheel = dialog.findViewById(R.id.wheel_view);
        // at is the gesture's down time, shared by all events; time moves on 100 ms per event.
        long at = SystemClock.uptimeMillis(), time = at;
        int y = 0;
        wheel.dispatchTouchEvent(MotionEvent.obtain(at, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Each move goes 2 px further up, and each change of the selected item counts one step
        // until item steps have passed; with item 0 no move is sent. A change is seen when
        // getSelectedItemData returns a different object.
        for (Object shown = wheel.getSelectedItemData(); item > 0; y -= 2) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(at, time += 100, MotionEvent.ACTION_MOVE, 10, y, 0));
            if (wheel.getSelectedItemData() != shown) {
                shown = wheel.getSelectedItemData();
                item--;
            }
        }
        // Ends the drag where the last move left it, then confirms with the dialog's button.
        wheel.dispatchTouchEvent(MotionEvent.obtain(at, time + 100, MotionEvent.ACTION_UP, 10, y, 0));
        tap(dialog.getWindow().getDecorView(), R.id.dialog_but_confirm);
    }

    /** A match of the list: the row's id names its seeded match. */
    static JsonObject match(MatchListItemModel row) {
        return state().find("matches", "id", String.valueOf(row.getId()));
    }

    static LocalDate date(JsonObject match) {
        // Start time is in epoch seconds and becomes a date in the system zone, the zone the
        // tests' LocalDate.now uses.
        return Instant.ofEpochSecond(state().startTime(match)).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * The date header rule: a header (type 4) stands before the first match and before each
     * match whose date differs from the one above it, and nowhere else.
     */
    static void assertDateHeaders(List<MatchListItemModel> rows) {
        // The date of the previous match row; it is null before the first, so the first match
        // always needs a header.
        LocalDate above = null;
        for (int i = 0; i < rows.size(); i++) {
            MatchListItemModel row = rows.get(i);
            // Rows of type 4 or 5 are not matches and are stepped over; above keeps the last
            // match's date.
            if (row.getItemType() == 4 || row.getItemType() == 5) {
                continue;
            }
            LocalDate date = date(match(row));
            // A header counts only when it is the row directly before this match.
            boolean header = i > 0 && rows.get(i - 1).getItemType() == 4;
            // Fails when header and date change disagree. Example: dates d1, d1, d2 need header,
            // match, match, header, match.
            if (header != !date.equals(above)) {
                throw new AssertionError((header ? "a header repeats " : "no header for ") + date + " at row " + i);
            }
            above = date;
        }
    }

    /** The matches a list shows, by match_id, in order. */
    static List<String> matchIds(List<MatchListItemModel> rows) {
        List<String> ids = new ArrayList<>();
        for (MatchListItemModel row : rows) {
            if (row.getItemType() != 4 && row.getItemType() != 5) {
                ids.add(match(row).get("match_id").getAsString());
            }
        }
        return ids;
    }

    /** The match_ids of the matches, by start time then id. */
    static List<String> inTimeOrder(List<JsonObject> matches) {
        // Sorts the caller's list in place, by start time and then by numeric id for matches that
        // start together.
        matches.sort(Comparator.comparingLong((JsonObject m) -> state().startTime(m)).thenComparingInt(m -> m.get("id").getAsInt()));
        List<String> ids = new ArrayList<>();
        matches.forEach(m -> ids.add(m.get("match_id").getAsString()));
        return ids;
    }

    static List<JsonObject> table(String name, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        // The server answers requests under the state's lock, on its own threads.
        synchronized (state()) {
            for (JsonElement row : state().table(name)) {
                if (test.test(row.getAsJsonObject())) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
        return rows;
    }

    /** Makes the server refuse the endpoint until the returned handle is closed. */
    @SuppressWarnings("unchecked")
    public static AutoCloseable refusing(String path) throws ReflectiveOperationException {
        // Reads ApiServer's private routes map by reflection and swaps the endpoint's route for
        // one that always throws Refused.
        java.lang.reflect.Field field = ApiServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, ApiServer.Route> routes = (Map<String, ApiServer.Route>) field.get(ApiServer.start());
        ApiServer.Route route = routes.get(path);
        routes.put(path, call -> {
            throw new ApiCall.Refused("服务器繁忙");
        });
        // Closing puts the route saved above back under the same path.
        return () -> routes.put(path, route);
    }
}
