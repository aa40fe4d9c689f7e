/*
 * Opens a game's league data page and checks that each ranking of teams, players or heroes is
 * numbered from 1 and ordered by value. It checks the row counts against the player_stats,
 * hero_stats and matches tables in the server state. Type chips, the sort header, the position
 * dialog and the league dialog change the ranking, and the tests check that the position filter
 * stays in place after another league is picked. A refused league route followed by a retry must
 * still end on the game's first league.
 */
package com.bravinia.vsdj.match;

import static com.bravinia.vsdj.match.MatchScreens.rows;
import static com.bravinia.vsdj.match.MatchScreens.state;
import static com.bravinia.vsdj.match.MatchScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.LeagueDataEntity;
import com.bravinia.vsdj.ui.match.fragments.MatchLeagueDataFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Job 37: a game's league data rankings: teams, players and heroes. */
@RunWith(RobolectricTestRunner.class)
public class LeagueDataTest {

    /**
     * The game id used to pick this game's leagues.
     */
    private static final int LOL = 1;
    private FragmentActivity main;

    @Before
    public void signIn() {
        MatchScreens.freshInstall("13800000001");
    }

    @Test
    public void theGamesFirstLeagueRanksTeamsPlayersAndHeroes() {
        View data = openData();
        JsonObject league = leagues().get(0);
        assertEquals(league.get("name").getAsString(), text(data, R.id.tv_title));
        // Teams are ranked highest first.
        assertRanked(rows(data), false);
        Set<String> teams = new HashSet<>();
        // Each team taking part in the league's matches is collected by short name. A set ignores
        // order and repeats.
        for (JsonObject match : MatchScreens.table("matches", m -> m.get("league_id").equals(league.get("id")))) {
            match.getAsJsonArray("teams").forEach(t -> teams.add(state().find("teams", "id", t.getAsString()).get("short_name").getAsString()));
        }
        assertEquals(teams, names(rows(data)));

        // Chip 1 shows players and chip 2 shows heroes.
        MatchScreens.tapChip(data, R.id.radio_group_type, 1);
        assertEquals(stats("player_stats", league, null), rows(data).size());
        assertRanked(rows(data), false);
        MatchScreens.tapChip(data, R.id.radio_group_type, 2);
        assertEquals(stats("hero_stats", league, null), rows(data).size());
        assertRanked(rows(data), false);
    }

    @Test
    public void rankingsSortUpFilterByPositionAndFollowTheLeaguePicked() {
        View data = openData();
        MatchScreens.tapChip(data, R.id.radio_group_type, 1);
        // Tapping the frequency header switches the ranking to ascending.
        MatchScreens.tap(data, R.id.tv_frequency);
        assertRanked(rows(data), true);

        MatchScreens.tap(data, R.id.layout_contestant);
        // The dialog's option index 3 matches entry 3 of the position array.
        MatchScreens.pickInDialog(3);
        String position = data.getResources().getStringArray(R.array.match_team_position)[3];
        assertEquals(position, text(data, R.id.tv_contestant));
        assertEquals(stats("player_stats", leagues().get(0), position), rows(data).size());
        assertRanked(rows(data), true);

        // Picking the second league keeps the position filter, so every row must still have that
        // position.
        MatchScreens.tap(data, R.id.tv_title);
        MatchScreens.pickInDialog(1);
        assertEquals(leagues().get(1).get("name").getAsString(), text(data, R.id.tv_title));
        assertEquals(stats("player_stats", leagues().get(1), position), rows(data).size());
        for (LeagueDataEntity.DataBean row : MatchScreens.<LeagueDataEntity.DataBean>rows(data)) {
            assertEquals(position, row.getPosition());
        }
    }

    @Test
    public void retryingTheRankingsReloadsThisGamesLeagues() throws Exception {
        View data;
        try (AutoCloseable refused = MatchScreens.refusing("api/match/league_list")) {
            data = openData();
        }
        MatchScreens.retry(data);
        assertEquals(leagues().get(0).get("name").getAsString(), text(data, R.id.tv_title));
        assertTrue(rows(data).size() > 0);
    }

    /** The game's tab, on its data page. */
    private View openData() {
        main = MatchScreens.start();
        // The page index 2 on the game's tab.
        return MatchScreens.gamePage(main, LOL, 2, MatchLeagueDataFragment.class).getView();
    }

    private static List<JsonObject> leagues() {
        return MatchScreens.table("leagues", l -> l.get("game_id").getAsInt() == LOL);
    }

    /** How many statistics rows the league has, of players or heroes in the position if given. */
    private static int stats(String table, JsonObject league, String position) {
        // Player rows join players by player_id, and any other table joins heroes by hero_id.
        String kind = table.equals("player_stats") ? "players" : "heroes";
        String key = table.equals("player_stats") ? "player_id" : "hero_id";
        // A null position counts every row of the league.
        return MatchScreens.table(table, s -> s.get("league_id").equals(league.get("id")) && (position == null
                || position.equals(state().find(kind, "id", s.get(key).getAsString()).get("position").getAsString()))).size();
    }

    /** Ranked from 1 by their value (the unit cut off), highest first unless ascending. */
    private static void assertRanked(List<LeagueDataEntity.DataBean> rows, boolean ascending) {
        // An empty list would pass the order checks vacuously, so it is rejected first.
        assertTrue(rows.size() > 0);
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(i + 1, rows.get(i).getRank());
            if (i > 0) {
                double before = value(rows.get(i - 1)), now = value(rows.get(i));
                // The failure message shows the out-of-order value.
                assertTrue(rows.get(i).getRes(), ascending ? before <= now : before >= now);
            }
        }
    }

    private static double value(LeagueDataEntity.DataBean row) {
        // A trailing % is stripped, so "52.5%" parses as 52.5, and plain numbers parse as they
        // are.
        return Double.parseDouble(row.getRes().replace("%", ""));
    }

    private static Set<String> names(List<LeagueDataEntity.DataBean> rows) {
        Set<String> names = new HashSet<>();
        rows.forEach(row -> names.add(row.getShort_name()));
        return names;
    }
}
