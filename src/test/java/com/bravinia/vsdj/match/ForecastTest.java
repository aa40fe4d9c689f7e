/*
 * Opens a game's forecast list and follows a forecast onto its details screen. It checks the shown
 * ids, text and follow state against the forecasts, forecasters and forecaster_follows tables in
 * the server state. The expected list is built from the state, filtered to game 1's matches and
 * sorted the way the screen should sort it. A second test refuses the list route while the page
 * opens, then retries once it is served again.
 */
package com.bravinia.vsdj.match;

import static com.bravinia.vsdj.match.MatchScreens.rows;
import static com.bravinia.vsdj.match.MatchScreens.state;
import static com.bravinia.vsdj.match.MatchScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.ForecastListEntity;
import com.bravinia.vsdj.ui.match.activities.ForecastDetailsActivity;
import com.bravinia.vsdj.ui.match.fragments.ForecastFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 38: a game's forecasts, a forecast's details, following its forecaster. */
@RunWith(RobolectricTestRunner.class)
public class ForecastTest {

    /**
     * The game id, compared with each forecast's match game_id.
     */
    private static final int LOL = 1;
    /**
     * Kept by openForecasts so the first test can follow the activity started from it.
     */
    private FragmentActivity main;

    @Before
    public void signIn() {
        MatchScreens.freshInstall("13800000001");
    }

    @Test
    public void aForecastOpensOnItsDetailsWhereItsForecasterIsFollowedAndUnfollowed() {
        // The new user's id ties the follow rows to this sign-in.
        String userId = MatchScreens.signInNewUser();
        View list = openForecasts();
        List<JsonObject> forecasts = forecasts();
        // The first page shows the first ten of the sorted server list, in the same order.
        assertEquals(ids(forecasts).subList(0, 10), shownIds(list));

        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Returns the activity launched from main after up to 300 ms.
        Activity details = AppLauncher.follow(main, Duration.ofMillis(300));
        assertTrue(details instanceof ForecastDetailsActivity);
        JsonObject forecast = forecasts.get(0);
        JsonObject forecaster = state().find("forecasters", "uid", forecast.get("uid").getAsString());
        View screen = details.getWindow().getDecorView();
        assertEquals(forecast.get("content").getAsString(), text(screen, R.id.tv_recommended_reason));
        assertEquals(forecaster.get("nickname").getAsString(), text(screen, R.id.tv_username));

        // Each tap toggles the label and adds or removes exactly one follow row for this user and
        // forecaster.
        assertEquals("关注", text(screen, R.id.tv_follow));
        MatchScreens.tap(screen, R.id.tv_follow);
        assertEquals("取消关注", text(screen, R.id.tv_follow));
        assertEquals(1, follows(userId, forecaster));
        MatchScreens.tap(screen, R.id.tv_follow);
        assertEquals("关注", text(screen, R.id.tv_follow));
        assertEquals(0, follows(userId, forecaster));
    }

    @Test
    public void retryingAfterAFailedFirstPageLoadsTheFirstPage() throws Exception {
        View list;
        // The route is refused only while the page opens. Closing at the end of the try block
        // serves it again before the retry.
        try (AutoCloseable refused = MatchScreens.refusing("api/match/get_calculate_list")) {
            list = openForecasts();
        }
        MatchScreens.retry(list);
        assertEquals(ids(forecasts()).subList(0, 10), shownIds(list));
    }

    /** The game's tab, on its forecasts page. */
    private View openForecasts() {
        main = MatchScreens.start();
        return MatchScreens.gamePage(main, LOL, 3, ForecastFragment.class).getView();
    }

    /** The forecasts on the game's matches, the latest first. */
    private static List<JsonObject> forecasts() {
        List<JsonObject> forecasts = MatchScreens.table("forecasts", f -> state().find("matches", "match_id",
                f.get("match_id").getAsString()).get("game_id").getAsInt() == LOL);
        // Sorts by descending create_offset_minutes, so offsets 30, 5 and 12 become 30, 12, 5.
        // List.sort keeps ties in their table order.
        forecasts.sort((a, b) -> Integer.compare(b.get("create_offset_minutes").getAsInt(), a.get("create_offset_minutes").getAsInt()));
        return forecasts;
    }

    private static List<String> ids(List<JsonObject> forecasts) {
        List<String> ids = new ArrayList<>();
        forecasts.forEach(f -> ids.add(f.get("id").getAsString()));
        return ids;
    }

    private static List<String> shownIds(View list) {
        List<String> ids = new ArrayList<>();
        // The type argument tells rows which entity the adapter holds.
        MatchScreens.<ForecastListEntity.DataBean>rows(list).forEach(row -> ids.add(row.getId()));
        return ids;
    }

    private static int follows(String userId, JsonObject forecaster) {
        // Matches on both user and followed uid, so the count here is 0 or 1.
        return MatchScreens.table("forecaster_follows", f -> f.get("user_id").getAsString().equals(userId)
                && f.get("follow_uid").getAsString().equals(forecaster.get("uid").getAsString())).size();
    }
}
