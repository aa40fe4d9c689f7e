/*
 * Checks the order of the game tabs on the match screen, including drags in the game list popup
 * and the order saved in UserPrefs. It also covers reaching the match tab after launching on
 * another tab, and a sort icon that must not react while the game list has failed or is loading.
 * Expected titles are built from the games table in the server state. A fresh MatchScreens.start()
 * stands in for reopening the app when checking that an order persists.
 */
package com.bravinia.vsdj.match;

import static com.bravinia.vsdj.match.MatchScreens.fragment;
import static com.bravinia.vsdj.match.MatchScreens.pager;
import static com.bravinia.vsdj.match.MatchScreens.tabTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.ui.MainActivity;
import com.bravinia.vsdj.ui.match.adapter.GameListAdapter;
import com.bravinia.vsdj.ui.match.fragments.MatchFragment;
import com.bravinia.vsdj.ui.match.fragments.MatchRecommendFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 25: the match tab's game tabs, and reordering them in the game list popup. */
@RunWith(RobolectricTestRunner.class)
public class GameTabsTest {

    @Before
    public void signIn() {
        MatchScreens.freshInstall("13800000001");
    }

    @Test
    public void draggingAGameToTheTopReordersTheTabsForGood() {
        FragmentActivity main = MatchScreens.start();
        MatchFragment match = fragment(main, MatchFragment.class, f -> true);
        // The default order follows game ids, after the recommended tab.
        assertEquals(tabs(1, 2, 3), tabTitles(pager(match)));

        MatchScreens.tap(match.getView(), R.id.iv_game_sort);
        // The popup is read from Robolectric's record of the latest popup window.
        RecyclerView games = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view);
        // Moving position 2 to 0 turns 1, 2, 3 into 3, 1, 2.
        drag(games, 2, 0);

        assertEquals(tabs(3, 1, 2), tabTitles(pager(match)));
        assertEquals(Arrays.asList(3, 1, 2), UserPrefs.getInstance().getGameSort());
        // A newly started main screen must show the saved order too.
        assertEquals(tabs(3, 1, 2),
                tabTitles(pager(fragment(MatchScreens.start(), MatchFragment.class, f -> true))));
    }

    @Test
    public void gamesMissingFromTheSavedOrderFollowTheSavedOnes() {
        // An order saved before game 2 was offered.
        UserPrefs.getInstance().saveGameSort(Arrays.asList(3, 1));
        // Game 2 is missing from the saved order, so it must be appended after 3 and 1.
        List<CharSequence> titles = tabTitles(pager(fragment(MatchScreens.start(), MatchFragment.class, f -> true)));
        assertEquals(tabs(3, 1, 2), titles);
    }

    @Test
    public void theMatchTabShowsItsPagesAfterTheAppOpenedOnTheNewsTab() {
        // As the task center's news task starts the main screen.
        FragmentActivity main = AppLauncher.launch(MainActivity.createLaunchIntent(RuntimeEnvironment.getApplication(), "NEWS_FRAGMENT"));
        ((ViewGroup) main.findViewById(R.id.bottom_bar_layout)).getChildAt(0).performClick();
        // Idles after tapping the first bottom bar button so the match tab can attach its pages.
        AppLauncher.idle(Duration.ofMillis(300));
        MatchFragment match = fragment(main, MatchFragment.class, f -> true);
        // The recommended page's view must sit inside the match pager, which proves the pages are
        // attached.
        assertEquals(pager(match), fragment(main, MatchRecommendFragment.class, f -> true).getView().getParent());
    }

    @Test
    public void theSortIconDoesNothingWhileTheGamesLoad() throws Exception {
        try (AutoCloseable refused = MatchScreens.refusing("api/common/v2/get_game_list")) {
            View match = fragment(MatchScreens.start(), MatchFragment.class, f -> true).getView();
            // A retry shows the loading state, which lets a tap through to the sort icon below it.
            ((View) match.findViewById(and.fast.statelayout.R.id.tv_failure_title).getParent()).performClick();
            View sort = match.findViewById(R.id.iv_game_sort);
            // The tap goes through the root view at one pixel inside the icon's top-left corner,
            // so real hit testing decides what receives it, unlike performClick.
            int[] at = new int[2];
            sort.getLocationInWindow(at);
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same time and point make a single tap.
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                sort.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 1, at[1] + 1, 0));
            }
            // Idles while the route is still refused, so the games never load.
            AppLauncher.idle(Duration.ofMillis(200));
        }
        // Null means no popup window was shown at any point.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** The recommended page, then the games of the given ids by their names in the state. */
    private static List<CharSequence> tabs(int... gameIds) {
        List<CharSequence> titles = new ArrayList<>();
        titles.add("推荐");
        for (int id : gameIds) {
            titles.add(MatchScreens.state().find("games", "id", String.valueOf(id)).get("name").getAsString());
        }
        return titles;
    }

    /** What the popup's ItemTouchHelper does with a drag by the handle, through the adapter. */
    private static void drag(RecyclerView games, int from, int to) {
        // Measuring and laying out creates view holders, without which
        // findViewHolderForAdapterPosition returns null.
        games.measure(0, 0);
        games.layout(0, 0, 1000, 2000);
        GameListAdapter adapter = (GameListAdapter) games.getAdapter();
        RecyclerView.ViewHolder dragged = games.findViewHolderForAdapterPosition(from);
        // Start, moving and end are called in the order ItemTouchHelper would call them, for a
        // single move.
        adapter.onItemDragStart(dragged);
        adapter.onItemDragMoving(dragged, games.findViewHolderForAdapterPosition(to));
        adapter.onItemDragEnd(dragged);
        // Gives the adapter's result time to reach the tabs.
        AppLauncher.idle(Duration.ofMillis(200));
    }
}
