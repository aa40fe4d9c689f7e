/*
 * Drives a live room's analysis tab against the ApiServer by opening rooms 1003 and 1009 with the
 * LiveRooms helpers, then reading the rendered views and tapping their controls to check team
 * form, player pairings and win trends. One test wraps a single route in the server's route map
 * and puts the original back in a finally block, so the changed answer lasts only for that test.
 * The last test skips the screens and attaches a recording view to the presenter directly, to
 * check the order of the pairings it shows and the share percentages it computes.
 */
package com.bravinia.vsdj.live;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.MatchAnalyseContract;
import com.bravinia.vsdj.data.entities.MatchAnalyseEntity;
import com.bravinia.vsdj.model.MilitaryAnalysisModel;
import com.bravinia.vsdj.model.TeamHeroModel;
import com.bravinia.vsdj.ui.match.activities.LiveRoomDetailsActivity;
import com.bravinia.vsdj.ui.match.activities.RecentPerformanceDetailsActivity;
import com.bravinia.vsdj.ui.match.fragments.MatchAnalysisFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.ApiServer;

/**
 * open, fragment, row, text and next come from LiveRooms. open(id).get() yields the room activity,
 * and next(room) yields the activity started from it.
 */
public class MatchAnalysisTest extends LiveRooms {

    @Test
    public void theAnalysisTabShowsBothTeamsFormAndPlayers() {
        LiveRoomDetailsActivity room = open("1003").get();
        View analysis = fragment(room, MatchAnalysisFragment.class).getView();

        // The radio group picks which team's recent matches the comparison list shows. Only its
        // first label is checked here, and its fifth child is tapped below.
        ViewGroup recent = analysis.findViewById(R.id.radio_group_military);
        assertEquals("苍穹战队近6场", ((TextView) recent.getChildAt(0)).getText().toString());
        RecyclerView pastMatches = analysis.findViewById(R.id.rv_military_comparison);
        // Before any tap, the first row of the list shows the default selection's match.
        assertEquals("烈焰战队", text(row(pastMatches, 0), R.id.tv_right_team_name));
        // The tap reloads the same RecyclerView in place, so row 0 of pastMatches is read again
        // rather than looked up anew.
        recent.getChildAt(4).performClick();
        assertEquals("寒冰战队", text(row(pastMatches, 0), R.id.tv_left_team_name));
        assertEquals("雷霆战队", text(row(pastMatches, 0), R.id.tv_right_team_name));

        // These are the first pairing, the first player of each team, as the presenter test below
        // also expects.
        assertEquals("阿风", text(analysis, R.id.tv_left_member_name));
        assertEquals("寒江", text(analysis, R.id.tv_right_member_name));

        RecyclerView figures = analysis.findViewById(R.id.rv_military_analysis);
        // The tab shows 6 figure rows, while the details screen's list with the same id shows 9.
        assertEquals(6, figures.getAdapter().getItemCount());
        analysis.findViewById(R.id.layout_recent_performance).performClick();
        // The click starts RecentPerformanceDetailsActivity from the room, and next returns it
        // typed by the assignment.
        RecentPerformanceDetailsActivity details = next(room);
        assertEquals("寒冰战队", text(details.getWindow().getDecorView(), R.id.tv_right_team_name));
        assertEquals(9, ((RecyclerView) details.findViewById(R.id.rv_military_analysis)).getAdapter().getItemCount());
    }

    @Test
    public void aSiteWithoutPlayersOnOneSideLeavesTheRestOfTheAnalysisShown() {
        // The routes field is read by reflection so one route's answer can be wrapped while the
        // server keeps running.
        Map<String, ApiServer.Route> routes = ReflectionHelpers.getField(ApiServer.start(), "routes");
        ApiServer.Route analyse = routes.get("api/match_analyse/get_analyse");
        // The wrapper delegates to the original and then empties only site_compare.team_b_top, so
        // team B's players are missing while the rest of the answer stays as served.
        routes.put("api/match_analyse/get_analyse", call -> {
            JsonObject answer = (JsonObject) analyse.answer(call);
            answer.getAsJsonObject("site_compare").add("team_b_top", new JsonArray());
            return answer;
        });
        try {
            View analysis = fragment(open("1003").get(), MatchAnalysisFragment.class).getView();

            ViewGroup recent = analysis.findViewById(R.id.radio_group_military);
            assertEquals("苍穹战队近6场", ((TextView) recent.getChildAt(0)).getText().toString());
            ((ViewGroup) analysis.findViewById(R.id.radio_group_comparison)).getChildAt(2).performClick();
            assertEquals("小虎", text(analysis, R.id.tv_left_member_name));
            assertEquals("雪狼", text(analysis, R.id.tv_right_member_name));
        } finally {
            // Restoring in finally keeps the wrapped route from outliving this test even when an
            // assertion fails.
            routes.put("api/match_analyse/get_analyse", analyse);
        }
    }

    @Test
    public void aTeamWithoutWinsShowsItsLossesThenARateOfNothing() {
        // Room 1009 holds a team with no wins.
        View analysis = fragment(open("1009").get(), MatchAnalysisFragment.class).getView();

        List<String> trend = texts(analysis.findViewById(R.id.rv_left_analysis_rate));
        // The last row carries the rate, padded with a space on each side. Once it is removed,
        // every remaining row must be a loss. With no results at all, nCopies(0) is an empty list
        // and the check passes on the rate row alone.
        assertEquals(" 0% ", trend.remove(trend.size() - 1));
        assertEquals(Collections.nCopies(trend.size(), "L"), trend);
    }

    @Test
    public void playersArePairedFromTheFirstOfEachTeamAndComparedByShares() {
        Pairings view = new Pairings();
        MatchAnalyseContract.Presenter presenter = new MatchAnalyseContract.Presenter();
        // Attaching before loading means every callback of the load reaches the recording view.
        presenter.attach(view);
        presenter.loadMatchAnalyse(1, "1003");
        // Idling before the rotations lets the loaded pairing be recorded first, ahead of the
        // three pairings that follow it.
        AppLauncher.idle(Duration.ZERO);
        // Each rotation and the position choice below adds one showCurrentMembers call, giving
        // four recorded pairs in all.
        presenter.rotateComparison(true);
        presenter.rotateComparison(false);
        presenter.selectPosition(1);

        // Rotating with true changes only the left player. Rotating with false leaves the pair as
        // it was, and selecting position 1 shows a new pair.
        assertEquals("[阿风 vs 寒江, 青山 vs 寒江, 青山 vs 寒江, 小虎 vs 雪狼]", view.pairs.toString());
        MatchAnalyseEntity.SiteCompareBean.TeamBean a = view.first.get(0).getTeam();
        MatchAnalyseEntity.SiteCompareBean.TeamBean b = view.first.get(1).getTeam();
        float deathsA = Float.parseFloat(a.getDeath_average());
        float deathsB = Float.parseFloat(b.getDeath_average());
        float goldA = Float.parseFloat(a.getMinute_economic());
        float goldB = Float.parseFloat(b.getMinute_economic());
        // Gold share is A over the total, truncated. For example, 300 and 100 per minute give
        // 300/400*100 = 75.
        assertEquals((int) (goldA / (goldA + goldB) * 100), (int) view.shares.get(0).get(0));
        // Deaths are inverted, so team A's survival share uses B's deaths. For example, deaths of
        // 2 for A and 6 for B give A 6/8*100 = 75.
        assertEquals("survival: fewer deaths, a larger share", (int) (deathsB / (deathsA + deathsB) * 100), (int) view.shares.get(0).get(2));
        // The second list belongs to team B, so its survival share uses A's deaths. The two shares
        // sum to about 100 before truncation.
        assertEquals((int) (deathsA / (deathsA + deathsB) * 100), (int) view.shares.get(1).get(2));
    }

    /**
     * Collects tv_rate from every adapter position in order, with the rate row last.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), R.id.tv_rate));
        }
        return texts;
    }

    /** Keeps the pairings the presenter shows, and the first pairing's players and shares. */
    private static class Pairings implements MatchAnalyseContract.MatchAnalyseView {
        /**
         * One entry per showCurrentMembers call, in call order.
         */
        final List<String> pairs = new ArrayList<>();
        List<TeamHeroModel> first;
        /**
         * Holds the first call's percent lists. Index 0 belongs to player a and index 1 to player
         * b.
         */
        List<List<Integer>> shares;

        @Override
        public void showCurrentMembers(TeamHeroModel a, TeamHeroModel b, List<MilitaryAnalysisModel> analyses, List<List<Integer>> percents) {
            pairs.add(a.getName() + " vs " + b.getName());
            // Only the first call is kept, so later rotations cannot overwrite the values the
            // share assertions read.
            if (first == null) {
                first = Arrays.asList(a, b);
                shares = percents;
            }
        }

        @Override
        public void showExpressions(List<MilitaryAnalysisModel> expressions) {
        }

        @Override
        public void showMilitaryExploits(List<MatchAnalyseEntity.MilitaryExploitsBean.Team> exploits) {
        }

        @Override
        public void showTeamPlayResult(List<List<Integer>> trends, String lastPlayTimeA, String lastPlayTimeB) {
        }

        @Override
        public void showSiteCompare(Map<Integer, List<TeamHeroModel>> datas) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void failure(Throwable e) {
            // Turns a failed load into a test failure instead of a view that silently stays empty.
            throw new AssertionError(e);
        }
    }
}
