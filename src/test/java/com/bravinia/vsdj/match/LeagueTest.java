/*
 * Drives the app from the match tab into a game's leagues page and checks a league's details
 * screen against the server's state tables. Each test signs in first. Then openLeague starts the
 * main screen, moves to the game's leagues page and taps a row. It keeps the main activity in the
 * main field so that leaguesOf can read the same leagues list afterwards. The first test compares
 * the league title, the tab titles and the upcoming match list with the seeded leagues and
 * matches. The second opens the standings page and has assertStandings rebuild each team's record
 * from finished matches to check each stage's rows.
 */
package com.bravinia.vsdj.match;

import static com.bravinia.vsdj.match.MatchScreens.fragment;
import static com.bravinia.vsdj.match.MatchScreens.game;
import static com.bravinia.vsdj.match.MatchScreens.rows;
import static com.bravinia.vsdj.match.MatchScreens.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.LeagueMatchListEntity;
import com.bravinia.vsdj.model.RankItemModel;
import com.bravinia.vsdj.ui.match.activities.LeagueDetailsActivity;
import com.bravinia.vsdj.ui.match.fragments.ElectricCompetitionFragment;
import com.bravinia.vsdj.ui.match.fragments.IntegralFragment;
import com.bravinia.vsdj.ui.match.fragments.MatchTypeListFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 35 and 36: a game's leagues, a league's page and its standings. */
@RunWith(RobolectricTestRunner.class)
public class LeagueTest {

    /**
     * Set by openLeague and read by the tests afterwards: it holds the activity whose fragments
     * list the game's leagues, which the league screen opens over.
     */
    private FragmentActivity main;

    /**
     * Runs before each test, so every test starts from a fresh install with a stored login for the
     * same phone.
     */
    @Before
    public void signIn() {
        MatchScreens.freshInstall("13800000001");
    }

    @Test
    public void aLeagueOfTheGameOpensOnItsNewsMatchesAndGambling() {
        // Opens game 1's first league (position 0); leaguesOf then reads the list that was tapped,
        // so leagues.get(0) is the league now shown.
        FragmentActivity league = openLeague(1, 0);
        List<LeagueMatchListEntity.DataBean> leagues = leaguesOf(main, 1);
        // The list must hold as many rows as there are seeded leagues of game 1.
        assertEquals(MatchScreens.table("leagues", l -> l.get("game_id").getAsInt() == 1).size(), leagues.size());
        assertEquals(leagues.get(0).getName(), MatchScreens.text(league.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(Arrays.asList("资讯", "游戏", "竞猜"), MatchScreens.tabTitles(league.findViewById(R.id.view_pager)));

        // The league screen's matches page is found as the MatchTypeListFragment whose game_id
        // argument is 1.
        View matches = fragment(league, MatchTypeListFragment.class, game(1)).getView();
        // Expected matches: those of the opened league dated today or later; only the date is
        // compared, so a match earlier today still counts.
        List<JsonObject> later = MatchScreens.table("matches", m -> leagues.get(0).getLeague_id().equals(m.get("league_id").getAsString())
                && !MatchScreens.date(m).isBefore(LocalDate.now()));
        // inTimeOrder sorts by start time then id, so the list must show exactly these matches in
        // that order; matchIds leaves header rows out.
        assertEquals(MatchScreens.inTimeOrder(later), MatchScreens.matchIds(rows(matches)));
    }

    @Test
    public void aLeaguesStandingsShowEachStageByGroup() {
        // Game 3, first league; its standings sit on the pager's third page, index 2.
        FragmentActivity league = openLeague(3, 0);
        String leagueId = leaguesOf(main, 3).get(0).getLeague_id();
        ((ViewPager) league.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Gives the page switch time to create the fragment and load its rows before
        // IntegralFragment is looked up.
        AppLauncher.idle(Duration.ofMillis(300));
        View standings = fragment(league, IntegralFragment.class, f -> true).getView();
        assertStandings(leagueId, "小组赛", rows(standings));

        // Chip 1 is the second stage; tapChip steps over dividers between chips.
        MatchScreens.tapChip(standings, R.id.radio_group, 1);
        assertStandings(leagueId, "淘汰赛", rows(standings));
    }

    /** From the game's tab (the games keep the server's order here), its leagues tab, a tap on one. */
    private FragmentActivity openLeague(int gameId, int position) {
        // Kept in the field so the caller can read the leagues list from it after the league
        // screen has opened over it.
        main = MatchScreens.start();
        // Page 1 of a game's tab is its leagues page.
        RecyclerView leagues = MatchScreens.gamePage(main, gameId, 1, ElectricCompetitionFragment.class).getView().findViewById(R.id.recycler_view);
        // The view holder exists only for a laid out row, so position must be on screen.
        leagues.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Waits for the activity that main starts; the check fails the test if the tap opened
        // anything but the league details.
        FragmentActivity league = (FragmentActivity) AppLauncher.follow(main, Duration.ofMillis(300));
        assertTrue(league instanceof LeagueDetailsActivity);
        return league;
    }

    private static List<LeagueMatchListEntity.DataBean> leaguesOf(FragmentActivity activity, int gameId) {
        return rows(fragment(activity, ElectricCompetitionFragment.class, game(gameId)).getView());
    }

    /**
     * Each team row of the stage shows its wins/losses in the league's finished matches of that
     * stage, under its group, the most wins first.
     */
    private static void assertStandings(String leagueId, String stage, List<RankItemModel> rows) {
        // Team short name to {wins, losses}, built from the seeded matches.
        Map<String, int[]> records = new HashMap<>();
        // Team short name to the group of the last match counted for it; the team's row must fall
        // under this group.
        Map<String, String> groups = new HashMap<>();
        // Counts only finished matches (status "2") of this league that carry a stage equal to the
        // one asked for.
        for (JsonObject match : MatchScreens.table("matches", m -> leagueId.equals(m.get("league_id").getAsString())
                && "2".equals(m.get("status").getAsString()) && m.has("stage") && stage.equals(m.get("stage").getAsString()))) {
            for (int side = 0; side < 2; side++) {
                String team = state().find("teams", "id", match.getAsJsonArray("teams").get(side).getAsString()).get("short_name").getAsString();
                int[] record = records.computeIfAbsent(team, t -> new int[2]);
                // Index 0 gets a win when this side scored more; a tie or fewer goes to index 1.
                // Example: scores [2, 1] give side 0 a win and side 1 a loss.
                record[match.getAsJsonArray("scores").get(side).getAsInt() > match.getAsJsonArray("scores").get(1 - side).getAsInt() ? 0 : 1]++;
                groups.put(team, match.get("group").getAsString());
            }
        }
        // Rows are walked in order: a row of type 1 is a group header and sets the group for the
        // team rows below it.
        String group = null;
        // wins starts at the maximum so the first team of each group always passes the order
        // check; teams counts team rows.
        int wins = Integer.MAX_VALUE, teams = 0;
        for (RankItemModel row : rows) {
            if (row.getItemType() == 1) {
                group = row.getGroupName();
                wins = Integer.MAX_VALUE;
                continue;
            }
            int[] record = records.get(row.getTeamName());
            // The row shows wins/losses, for example "3/1"; a team row with no counted record
            // throws a NullPointerException here.
            assertEquals(record[0] + "/" + record[1], row.getWinRate());
            assertEquals(groups.get(row.getTeamName()), group);
            // Wins must not rise within a group: 3, 3, 1 passes, 1 then 2 fails.
            assertTrue(record[0] <= wins);
            wins = record[0];
            teams++;
        }
        // The number of team rows must equal the number of teams counted.
        assertEquals(records.size(), teams);
    }
}
