/*
 * Checks the replay tab of finished match rooms: the tab for each game, the figures, the end
 * statistics and talent screens, and video playback. Expected values are read from the battle rows
 * in ApiServer.start().state rather than written out, so they follow whatever data the server
 * holds. One test edits a battle in place while holding the state's lock, and puts deep copies of
 * the originals back in finally.
 */
package com.bravinia.vsdj.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.ui.match.activities.LiveRoomDetailsActivity;
import com.bravinia.vsdj.ui.match.activities.MatchEndStatisticsActivity;
import com.bravinia.vsdj.ui.match.activities.MatchPlayBackActivity;
import com.bravinia.vsdj.ui.match.fragments.MatchReplayFragment;
import com.bravinia.vsdj.ui.match.fragments.MatchTalentListFragment;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

import server.ApiServer;

public class MatchReplayTest extends LiveRooms {

    @Test
    public void eachGameOfAFinishedMatchShowsItsFiguresAndEndStatistics() {
        LiveRoomDetailsActivity room = open("1001").get();
        Fragment replay = fragment(room, MatchReplayFragment.class);
        // Match 1001 has three games, each with its own tab.
        assertEquals(Arrays.asList("第一局", "第二局", "第三局"), tabs(replay.getView()));

        // This is the view of the first game's child fragment, where the figures and links live.
        View firstGame = firstGame(room);
        JsonObject battle = battle("2001");
        // sum groups players by id divided by 100, so team 1 is the left side and team 2 the
        // right.
        assertEquals(String.valueOf(sum(battle, 1, "kills")), text(firstGame, R.id.tv_left_team_kill_num));
        // Money is shown with a leading $ before the team total.
        assertEquals("$" + sum(battle, 2, "money"), text(firstGame, R.id.tv_right_team_money));
        assertEquals("MVP", text(firstGame, R.id.tv_team_left_mvp));
        assertEquals(5, ((RecyclerView) firstGame.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // The link opens MatchEndStatisticsActivity, and next(room) picks it up.
        firstGame.findViewById(R.id.tv_match_end_statistics).performClick();
        MatchEndStatisticsActivity statistics = next(room);
        assertEquals("赛后数据", text(statistics.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(Arrays.asList("第一局", "第二局", "第三局"), tabs(statistics.getWindow().getDecorView()));
        RecyclerView players = statistics.findViewById(R.id.recycler_view);
        // Row 0 pairs the first player of each side.
        assertEquals("阿风", text(row(players, 0), R.id.tv_left_player_name));
        assertEquals("烈日", text(row(players, 0), R.id.tv_right_player_name));
    }

    @Test
    public void aGameWithoutABaronAndWithAOneSkillPlayerShowsBothAsPlayed() {
        JsonObject battle = battle("2001");
        // The copies are taken before editing, because restoring the edited elements themselves
        // would put nothing back.
        JsonElement firsts = battle.get("firsts").deepCopy(), skills = player(battle, 201).get("skills").deepCopy();
        // Both the edits and the restore hold the state object's lock.
        synchronized (ApiServer.start().state) {
            // A zero big_dragon means neither side took the first baron.
            battle.getAsJsonObject("firsts").addProperty("big_dragon", 0);
            // Removes the second skill of player 201, the right side's player.
            player(battle, 201).getAsJsonArray("skills").remove(1);
        }
        try {
            LiveRoomDetailsActivity room = open("1001").get();
            View firstGame = firstGame(room);
            // Both baron icons must be empty while the small dragon icon keeps its drawable, so
            // only the zeroed first is blanked.
            assertNull(((ImageView) firstGame.findViewById(R.id.iv_left_first_big_dragons)).getDrawable());
            assertNull(((ImageView) firstGame.findViewById(R.id.iv_right_first_big_dragons)).getDrawable());
            assertNotNull(((ImageView) firstGame.findViewById(R.id.iv_left_first_small_dragons)).getDrawable());

            firstGame.findViewById(R.id.tv_match_end_statistics).performClick();
            MatchEndStatisticsActivity statistics = next(room);
            // A player left with one skill is still listed in row 0.
            assertEquals("烈日", text(row(statistics.findViewById(R.id.recycler_view), 0), R.id.tv_right_player_name));
        } finally {
            synchronized (ApiServer.start().state) {
                battle.add("firsts", firsts);
                player(battle, 201).add("skills", skills);
            }
        }
    }

    @Test
    public void theTalentsShowEachPlayersBuildInSteps() {
        LiveRoomDetailsActivity room = open("1001").get();
        // The talent link also opens MatchEndStatisticsActivity, under a different title.
        firstGame(room).findViewById(R.id.tv_match_talent).performClick();
        MatchEndStatisticsActivity talents = next(room);

        assertEquals("天赋", text(talents.getWindow().getDecorView(), R.id.tv_title));
        View firstGame = fragment(talents, MatchTalentListFragment.class).getView();
        assertEquals("阿风", text(firstGame, R.id.tv_player_name));
        // One outfit child per step in player 101's build array.
        int steps = player(battle("2001"), 101).getAsJsonArray("build").size();
        assertEquals(steps, ((ViewGroup) firstGame.findViewById(R.id.outfit_view)).getChildCount());
    }

    @Test
    public void aReplayPlaysInAVideoSizedToItsWidth() {
        LiveRoomDetailsActivity room = open("1001").get();
        // The first playback row opens MatchPlayBackActivity.
        row(firstGame(room).findViewById(R.id.rv_playback), 0).performClick();
        MatchPlayBackActivity playback = next(room);

        VideoView video = playback.findViewById(R.id.video_view);
        assertEquals(battle("2001").get("video").getAsString(), url(video));
        assertTrue(video.isPlaying());
        assertTrue(video.getWidth() > 0);
        // The height is width*9/16 with integer division. For example, a width of 1080 gives
        // 9720/16 = 607.
        assertEquals(video.getWidth() * 9 / 16, video.getHeight());
    }

    @Test
    public void aMatchWithVideosButNoFiguresShowsOnlyItsReplays() {
        // Room 1008 has videos but no figures.
        LiveRoomDetailsActivity room = open("1008").get();

        assertEquals(Arrays.asList("第一局"), tabs(fragment(room, MatchReplayFragment.class).getView()));
        View replays = firstGame(room);
        // The figures block is hidden while all four playback rows stay listed.
        assertEquals(View.GONE, replays.findViewById(R.id.replay_content).getVisibility());
        assertEquals(4, ((RecyclerView) replays.findViewById(R.id.rv_playback)).getAdapter().getItemCount());
    }

    private static View firstGame(LiveRoomDetailsActivity room) {
        // Relies on the first game's fragment being first in the child fragment manager's list.
        return fragment(room, MatchReplayFragment.class).getChildFragmentManager().getFragments().get(0).getView();
    }

    private static JsonObject battle(String id) {
        return ApiServer.start().state.find("battles", "battle_id", id);
    }

    /**
     * Scans the players by their numeric id and throws with that id when none matches, so changed
     * data fails loudly.
     */
    private static JsonObject player(JsonObject battle, int id) {
        for (JsonElement row : battle.getAsJsonArray("players")) {
            if (row.getAsJsonObject().get("player").getAsInt() == id) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /** The figure summed over the team's players in the battle. */
    private static int sum(JsonObject battle, int team, String figure) {
        int sum = 0;
        for (JsonElement row : battle.getAsJsonArray("players")) {
            // Integer division maps ids to teams. For example, 101 and 105 give 1, and 201 gives
            // 2.
            if (row.getAsJsonObject().get("player").getAsInt() / 100 == team) {
                sum += row.getAsJsonObject().get(figure).getAsInt();
            }
        }
        return sum;
    }
}
