/*
 * Checks the match tab's recommended page against the server's recommend_replays and matches
 * tables. It covers the replay strip and live title, the video player, and the list of recommended
 * matches not yet over with its date headers. Setup signs in, starts the app and keeps the
 * MatchRecommendFragment and its view. The tests call the fragment's onLoadMore and onRefresh
 * directly to load, not through gestures. Two tests change server rows first and put them back in
 * finally.
 */
package com.bravinia.vsdj.match;

import static com.bravinia.vsdj.match.MatchScreens.assertDateHeaders;
import static com.bravinia.vsdj.match.MatchScreens.matchIds;
import static com.bravinia.vsdj.match.MatchScreens.rows;
import static com.bravinia.vsdj.match.MatchScreens.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.CoverItemModel;
import com.bravinia.vsdj.model.MatchListItemModel;
import com.bravinia.vsdj.ui.match.fragments.MatchRecommendFragment;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** Job 26: the recommended page, the match tab's first page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    /**
     * Found after start; the tests call its load methods directly, and root is its view.
     */
    private MatchRecommendFragment page;
    private View root;

    @Before
    public void startOnTheRecommendedPage() {
        MatchScreens.freshInstall("13800000001");
        page = MatchScreens.fragment(MatchScreens.start(), MatchRecommendFragment.class, f -> true);
        root = page.getView();
    }

    @Test
    public void showsTheReplaysPlaysTheChosenOneAndListsOngoingMatches() {
        // Every replay row, in the table's order, which the strip is expected to follow.
        List<JsonObject> replays = MatchScreens.table("recommend_replays", r -> true);
        RecyclerView strip = root.findViewById(R.id.rv_playback);
        List<CoverItemModel> covers = MatchScreens.rows(strip);
        assertEquals(replays.size(), covers.size());
        // The first replay plays on open: its title shows and the video is playing.
        assertEquals(title(replays.get(0)), MatchScreens.text(root, R.id.tv_live_title));
        VideoView video = root.findViewById(R.id.video_view);
        assertTrue(video.isPlaying());

        // A tap on the second cover moves the title and the visible mark to that replay while the
        // video keeps playing.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppLauncher.idle(Duration.ofMillis(200));
        assertEquals(title(replays.get(1)), MatchScreens.text(root, R.id.tv_live_title));
        assertTrue(video.isPlaying() && covers.get(1).isVisible() && !covers.get(0).isVisible());

        List<MatchListItemModel> rows = rows(root);
        // The first page lists ten matches, the first ten of ongoing().
        assertEquals(ongoing().subList(0, 10), matchIds(rows));
        assertDateHeaders(rows);
    }

    @Test
    public void dateHeadersStayRightOnLoadMoreAndRefresh() {
        SmartRefreshLayout refresh = root.findViewById(R.id.smart_refresh_layout);
        // One load more brings in the rest, so the whole ongoing list shows.
        page.onLoadMore(refresh);
        AppLauncher.idle(Duration.ofMillis(200));
        assertEquals(ongoing(), matchIds(rows(root)));
        assertDateHeaders(rows(root));

        // The recommendations narrow to the last day's matches: the list now starts on that day.
        List<MatchListItemModel> all = rows(root);
        // Start offset of the last listed match; every recommended match with another offset is
        // switched off below.
        int lastStart = MatchScreens.match(all.get(all.size() - 1)).get("start_offset_minutes").getAsInt();
        // Only rows still marked recommended are collected, so finally restores exactly the ones
        // changed here.
        List<JsonObject> dropped = MatchScreens.table("matches",
                m -> m.get("recommend").getAsInt() == 1 && m.get("start_offset_minutes").getAsInt() != lastStart);
        dropped.forEach(m -> m.addProperty("recommend", 0));
        try {
            // The refresh must replace the list with the remaining matches, and the headers must
            // start again with one at the first row.
            page.onRefresh(refresh);
            AppLauncher.idle(Duration.ofMillis(200));
            assertEquals(ongoing(), matchIds(rows(root)));
            assertDateHeaders(rows(root));
        } finally {
            // Restores the flag even when an assertion fails.
            dropped.forEach(m -> m.addProperty("recommend", 1));
        }
    }

    @Test
    public void theLastReplayKeepsItsEndMarginWhenTheStripGrows() {
        // Copies the first replay with a fresh id and appends it, so the strip holds one more
        // cover after the refresh.
        JsonObject added = state().table("recommend_replays").get(0).getAsJsonObject().deepCopy();
        added.addProperty("id", state().nextId("recommend_replays"));
        state().table("recommend_replays").add(added);
        try {
            page.onRefresh((SmartRefreshLayout) root.findViewById(R.id.smart_refresh_layout));
            AppLauncher.idle(Duration.ofMillis(200));
            RecyclerView strip = root.findViewById(R.id.rv_playback);
            int last = strip.getAdapter().getItemCount() - 1;
            // Scrolls so the last cover is laid out and its holder exists.
            strip.scrollToPosition(last);
            AppLauncher.idle(Duration.ofMillis(200));
            View cover = strip.findViewHolderForAdapterPosition(last).itemView;
            // The last cover's right decoration must equal dimension x12 after the strip grows.
            assertEquals(root.getResources().getDimensionPixelOffset(R.dimen.x12),
                    strip.getLayoutManager().getRightDecorationWidth(cover));
        } finally {
            state().table("recommend_replays").remove(added);
        }
    }

    /** The live title of a replay: league, round, teams and game number, spaced. */
    private static String title(JsonObject replay) {
        // Links the replay to its match by match_id, then the match to its league by id.
        JsonObject match = state().find("matches", "match_id", replay.get("match_id").getAsString());
        // Starts with a space; example: league L, round R1, teams A and B, number 2 give " L R1 A
        // vs B 第2局".
        return " " + state().find("leagues", "id", match.get("league_id").getAsString()).get("short_name").getAsString()
                + " " + match.get("round_name").getAsString() + " " + team(match, 0) + " vs " + team(match, 1)
                + " 第" + replay.get("number").getAsInt() + "局";
    }

    private static String team(JsonObject match, int side) {
        // The full team name, where the standings use short_name.
        return state().find("teams", "id", match.getAsJsonArray("teams").get(side).getAsString()).get("name").getAsString();
    }

    /** The recommended matches not yet over, in time order: what the page lists. */
    private static List<String> ongoing() {
        // Status "2" marks a match as over, so every other status counts.
        List<JsonObject> matches = MatchScreens.table("matches",
                m -> m.get("recommend").getAsInt() == 1 && !"2".equals(m.get("status").getAsString()));
        return MatchScreens.inTimeOrder(matches);
    }
}
