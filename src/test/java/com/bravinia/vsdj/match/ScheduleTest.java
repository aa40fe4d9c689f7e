/*
 * Tests game 1's schedule page, the first page of its tab, against the seeded matches. The first
 * load lists matches from today on. A pull down adds earlier dates above, and a load more adds
 * later dates below, each page holding ten matches with date headers kept right. Other tests apply
 * the league filter from the tab's popup and check that it changes only this game's list. They
 * also scroll while the list reloads, and subscribe and unsubscribe a match for a new user.
 * openSchedule signs in, restarts the app and stores the main activity in main; schedule builds
 * the expected ids from the matches table.
 */
package com.bravinia.vsdj.match;

import static com.bravinia.vsdj.match.MatchScreens.assertDateHeaders;
import static com.bravinia.vsdj.match.MatchScreens.matchIds;
import static com.bravinia.vsdj.match.MatchScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.MatchListItemModel;
import com.bravinia.vsdj.model.TeamSelectModel;
import com.bravinia.vsdj.ui.match.fragments.MatchListFragment;
import com.bravinia.vsdj.ui.match.fragments.MatchTypeListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** Jobs 28 and 29: a game's schedule, paged to later and earlier dates, its league filter, subscribing. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /**
     * Game id of the tab every test opens; LOL + 1 is the next game's tab.
     */
    private static final int LOL = 1;
    private FragmentActivity main;

    @Before
    public void signIn() {
        // No stored login, so each test signs in through openSchedule or signInNewUser.
        MatchScreens.freshInstall(null);
    }

    @Test
    public void aGamesScheduleLoadsLaterDatesDownAndEarlierDatesUp() {
        View list = openSchedule("13800000001");
        // Expected ids: matches from today on, and matches before today, each in time order.
        List<String> later = schedule(null, false), earlier = schedule(null, true);
        assertEquals(later.subList(0, 10), matchIds(rows(list)));
        assertDateHeaders(rows(list));

        // Pull down: the last ten earlier matches go above the first ten later ones.
        pull(list, false);
        assertEquals(concat(earlier.subList(earlier.size() - 10, earlier.size()), later.subList(0, 10)), matchIds(rows(list)));
        // One load more is expected to bring in every remaining later match, with the earlier page
        // kept.
        pull(list, true);
        assertEquals(concat(earlier.subList(earlier.size() - 10, earlier.size()), later), matchIds(rows(list)));
        assertDateHeaders(rows(list));
        // A second pull down brings in every earlier match.
        pull(list, false);
        assertEquals(concat(earlier, later), matchIds(rows(list)));
        assertDateHeaders(rows(list));
    }

    @Test
    public void theLeagueFilterShowsThatLeaguesMatchesOnly() {
        View list = openSchedule("13800000001");
        // The game's MatchListFragment holds the tab row, with the filter tab at index 0.
        View tabs = MatchScreens.fragment(main, MatchListFragment.class, MatchScreens.game(LOL)).getView();
        // The next game's schedule, read before filtering, must be unchanged after it.
        View otherGame = MatchScreens.fragment(main, MatchTypeListFragment.class, MatchScreens.game(LOL + 1)).getView();
        List<String> otherShown = matchIds(rows(otherGame));
        // An empty list would let the unchanged check pass without showing anything.
        assertFalse(otherShown.isEmpty());
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(0).getCustomView().performClick();
        AppLauncher.idle(Duration.ofMillis(200));
        // The filter opens in a popup window, reached through Robolectric's shadow of the
        // application.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView leagues = popup.findViewById(R.id.recycler_view);
        List<TeamSelectModel> rows = MatchScreens.rows(leagues);
        assertEquals(MatchScreens.table("leagues", l -> l.get("game_id").getAsInt() == LOL).size(),
                rows.stream().filter(r -> r.getItemType() == 2).map(TeamSelectModel::getSubLogo).distinct().count());
        // Measures the popup's list and lays it out at 1000 by 4000 px so its rows' holders exist
        // for clicking.
        leagues.measure(0, 0);
        leagues.layout(0, 0, 1000, 4000);
        for (int i = 0; i < rows.size(); i++) {
            // Picks the row whose sub logo is "101", the same string passed below to schedule as
            // the league id.
            if ("101".equals(rows.get(i).getSubLogo())) {
                leagues.findViewHolderForAdapterPosition(i).itemView.performClick();
                break;
            }
        }
        // Confirms the filter; the next game's list must show the same ids as before.
        MatchScreens.tap(popup, R.id.complete);
        assertEquals(otherShown, matchIds(rows(otherGame)));

        List<String> later = schedule("101", false), earlier = schedule("101", true);
        // After filtering, the list starts on that league's earlier matches, at most the last ten;
        // for example, 4 earlier matches give subList(0, 4).
        assertEquals(earlier.subList(Math.max(0, earlier.size() - 10), earlier.size()), matchIds(rows(list)));
        pull(list, true);
        assertEquals(concat(earlier.subList(Math.max(0, earlier.size() - 10), earlier.size()), later.subList(0, Math.min(10, later.size()))),
                matchIds(rows(list)));
        assertDateHeaders(rows(list));
    }

    @Test
    public void theScheduleScrollsOnWhileTheFilteredListLoads() {
        View list = openSchedule("13800000001");
        View tabs = MatchScreens.fragment(main, MatchListFragment.class, MatchScreens.game(LOL)).getView();
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(0).getCustomView().performClick();
        AppLauncher.idle(Duration.ofMillis(200));
        // Confirms the popup with no row picked, so the list reloads unfiltered.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.complete).performClick();
        // The user scrolls before the list has come again.
        ((RecyclerView) list.findViewById(R.id.recycler_view)).scrollBy(0, 2000);
        // However far the user scrolled, the reloaded list must show the last ten earlier matches.
        AppLauncher.idle(Duration.ofMillis(300));
        List<String> earlier = schedule(null, true);
        assertEquals(earlier.subList(earlier.size() - 10, earlier.size()), matchIds(rows(list)));
    }

    @Test
    public void subscribingAMatchIsKeptForThatUserUntilUnsubscribed() {
        // A new user has no subscription yet; it is already signed in, hence openSchedule(null).
        String userId = MatchScreens.signInNewUser();
        View list = openSchedule(null);
        // The first row of type 3; the same position is used again after the app restarts.
        int position = firstUpcoming(rows(list));
        String matchId = MatchScreens.match(MatchScreens.<MatchListItemModel>rows(list).get(position)).get("match_id").getAsString();

        tapSubscribe(list, position);
        assertTrue(MatchScreens.<MatchListItemModel>rows(list).get(position).isSubscribe());
        // The server holds exactly one subscription row for this user and match.
        assertEquals(1, subscriptions(userId, matchId));
        // A fresh start from the splash must still show the row as subscribed.
        list = openSchedule(null);
        assertTrue(MatchScreens.<MatchListItemModel>rows(list).get(position).isSubscribe());

        tapSubscribe(list, position);
        assertFalse(MatchScreens.<MatchListItemModel>rows(list).get(position).isSubscribe());
        // Unsubscribing leaves no server row for the pair.
        assertEquals(0, subscriptions(userId, matchId));
    }

    /** Signs in (unless already) and opens the game's tab on its whole schedule. */
    private View openSchedule(String phone) {
        if (phone != null) {
            AppLauncher.signIn(phone, MatchScreens.PASSWORD);
        }
        main = MatchScreens.start();
        return MatchScreens.gamePage(main, LOL, 0, MatchTypeListFragment.class).getView();
    }

    /** Pulls the list down (earlier dates) or up past its end (later dates), as far as the layout lets. */
    private static void pull(View list, boolean up) {
        SmartRefreshLayout layout = list.findViewById(R.id.smart_refresh_layout);
        // up true loads more (later dates) and false refreshes (earlier dates); a call returning
        // false fails the test.
        assertTrue(up ? layout.autoLoadMore() : layout.autoRefresh());
        // Time for the request to come back and its rows to be inserted.
        AppLauncher.idle(Duration.ofMillis(1500));
        // lets the layout's closing animation end once the page is in
        AppLauncher.idle(Duration.ofMillis(1000));
    }

    private static void tapSubscribe(View list, int position) {
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // Scrolls first, since findViewHolderForAdapterPosition needs a laid out row.
        recycler.scrollToPosition(position);
        AppLauncher.idle(Duration.ofMillis(100));
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_subscribe).performClick();
        // Waits for the subscribe request and the row's update.
        AppLauncher.idle(Duration.ofMillis(600));
    }

    private static int firstUpcoming(List<MatchListItemModel> rows) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getItemType() == 3) {
                return i;
            }
        }
        throw new AssertionError("no upcoming match listed");
    }

    private static int subscriptions(String userId, String matchId) {
        // Counts rows matching both ids, so a repeated row would count 2.
        return MatchScreens.table("subscriptions", s -> s.get("user_id").getAsString().equals(userId)
                && s.get("match_id").getAsString().equals(matchId)).size();
    }

    /** The game's matches (of one league, or all) before today or from today on, in time order. */
    private static List<String> schedule(String leagueId, boolean earlier) {
        // The split into earlier and later uses today in the system zone, the same zone date()
        // uses.
        List<JsonObject> matches = MatchScreens.table("matches", m -> m.get("game_id").getAsInt() == LOL
                && (leagueId == null || leagueId.equals(m.get("league_id").getAsString()))
                && MatchScreens.date(m).isBefore(LocalDate.now(ZoneId.systemDefault())) == earlier);
        return MatchScreens.inTimeOrder(matches);
    }

    private static List<String> concat(List<String> first, List<String> then) {
        // Builds a new list, so neither argument is changed; callers pass subList views of
        // schedule results.
        List<String> all = new ArrayList<>(first);
        all.addAll(then);
        return all;
    }
}
