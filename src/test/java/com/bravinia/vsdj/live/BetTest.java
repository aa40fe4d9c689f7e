/*
 * Drives the betting tab of the live room against the API server. A user's bet goes through the
 * bet dialog. Other users' bets are posted straight over HTTP, and the new odds come back over the
 * socket. Each test reads the server's state (coins, bets rows, a topic's odds) before and after
 * an action and compares it with what the rows and the open dialog show. topic, betAs and call
 * talk to the server with OkHttp and require code 1 in the reply; bets reads the server's table
 * directly.
 */
package com.bravinia.vsdj.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.ui.match.activities.LeagueDetailsActivity;
import com.bravinia.vsdj.ui.match.activities.LiveRoomDetailsActivity;
import com.bravinia.vsdj.ui.match.fragments.GamblingFragment;
import com.bravinia.vsdj.ui.user.activities.TraceCenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import server.ApiServer;
import server.ApiState;

public class BetTest extends LiveRooms {

    @Test
    public void aBetOnAnUpcomingMatchTakesTheCoinsAndMovesTheOdds() {
        // Match 1004 is upcoming; its topic 0 is the full-game winner topic, shown in row 0.
        LiveRoomDetailsActivity room = open("1004").get();
        RecyclerView topics = topics(room);
        JsonObject winner = topic("1004", 0);
        View row = row(topics, 0);
        assertEquals("全场获胜", text(row, R.id.tv_title));
        assertEquals("烈焰战队", text(row, R.id.tv_left_team));
        assertEquals("赔率 " + odds(winner, 0), text(row, R.id.tv_left_team_odds));
        // Balance and bet count are taken first so the checks below can look for a change of
        // exactly 100 coins and one row. The bets rows are filtered by user id "1", which this
        // test treats as the signed-in user.
        int coin = user("13800000001").get("coin").getAsInt();
        int bets = bets("1").size();

        row.findViewById(R.id.ll_left_tame).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("烈焰战队 " + odds(winner, 0), text(dialog.findViewById(R.id.rg_team_odds), R.id.dialog_tv_left_team_odds));
        // Two taps on plus bring the stake to 100, as the income text and the 100 coins taken
        // show. With odds "2.0" the expected text would end in 200.0, because the float product is
        // concatenated with its decimal part.
        dialog.findViewById(R.id.dialog_iv_plus).performClick();
        dialog.findViewById(R.id.dialog_iv_plus).performClick();
        assertEquals("预计收益：" + 100 * Float.parseFloat(odds(winner, 0)), text(dialog.getWindow().getDecorView(), R.id.dialog_tv_income));
        dialog.findViewById(R.id.dialog_tv_bet).performClick();
        // Lets the bet request and its reply run before anything is checked.
        AppLauncher.idle(Duration.ZERO);

        assertEquals("投注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(coin - 100, user("13800000001").get("coin").getAsInt());
        List<JsonObject> mine = bets("1");
        assertEquals(bets + 1, mine.size());
        // The newest bet is the last row in the table.
        JsonObject bet = mine.get(mine.size() - 1);
        assertEquals("全场获胜: 烈焰战队", bet.get("option_name").getAsString());
        assertEquals(odds(winner, 0), bet.get("odds").getAsString());
        assertEquals("100", bet.get("coin").getAsString());
        // The topic is read again from the server. Odds on the side just backed must fall, and the
        // row must show the new odds for both sides.
        JsonObject moved = topic("1004", 0);
        assertTrue(Float.parseFloat(odds(moved, 0)) < Float.parseFloat(odds(winner, 0)));
        // row() scrolls and idles again, so the freshly bound row is read rather than the view
        // fetched earlier.
        assertEquals("赔率 " + odds(moved, 0), text(row(topics, 0), R.id.tv_left_team_odds));
        assertEquals("赔率 " + odds(moved, 1), text(row(topics, 0), R.id.tv_right_team_odds));

        // Only the started intent is checked: it targets the trace centre and asks for its betting
        // page. The activity itself is never launched.
        fragment(room, GamblingFragment.class).getView().findViewById(R.id.iv_my_bet).performClick();
        Intent records = shadowOf(room).getNextStartedActivity();
        assertEquals(TraceCenterActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("TRACE_BETTING", records.getStringExtra("LAUNCH_PAGE"));
    }

    @Test
    public void anOpenBetTakesOnlyItsOwnNewOdds() {
        RecyclerView topics = topics(open("1004").get());
        row(topics, 0).findViewById(R.id.ll_right_tame).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioButton right = dialog.findViewById(R.id.dialog_tv_right_team_odds);
        String shown = right.getText().toString();

        // A bet on topic 2 updates that topic's row, but the dialog text must stay as it was.
        betAs("13800000002", topic("1004", 2), 1, 300);
        assertEquals(shown, right.getText().toString());
        assertEquals("赔率 " + odds(topic("1004", 2), 1), text(row(topics, 2), R.id.tv_right_team_odds));

        betAs("13800000002", topic("1004", 0), 0, 300);
        JsonObject moved = topic("1004", 0);
        // After a bet on topic 0's left option, both options in the open dialog show the moved
        // odds.
        assertEquals("雷霆战队 " + odds(moved, 1), right.getText().toString());
        assertEquals("烈焰战队 " + odds(moved, 0), text(dialog.findViewById(R.id.rg_team_odds), R.id.dialog_tv_left_team_odds));
    }

    @Test
    public void theOddsStillMoveAfterTheConnectionDroppedSixTimes() throws Exception {
        RecyclerView topics = topics(open("1004").get());
        String shown = text(row(topics, 0), R.id.tv_right_team_odds);
        // Reaches by reflection into the server's websocket list and its raw client sockets.
        // Closing the raw connections drops the app's odds socket the way a network failure would.
        List<WebSocket> sockets = ReflectionHelpers.getField(ApiServer.start(), "sockets");
        Set<Socket> connections = ReflectionHelpers.getField(ReflectionHelpers.getField(ApiServer.start(), "server"), "openClientSockets");
        for (int drop = 0; drop < 6; drop++) {
            // A snapshot taken before closing, so that sockets opened afterwards can be told apart
            // from the dropped ones.
            List<WebSocket> dropped = new ArrayList<>(sockets);
            for (Socket connection : new ArrayList<>(connections)) {
                connection.close();
            }
            // each app's odds socket connects again after a moment
            long until = System.currentTimeMillis() + 2000;
            // Waits up to 2 s until as many new sockets have appeared as were dropped; for
            // example, one dropped socket means waiting for one new one. On timeout the loop just
            // moves on, and the assertions after the loop catch a missing reconnect.
            while (sockets.stream().filter(socket -> !dropped.contains(socket)).count() < dropped.size()
                    && System.currentTimeMillis() < until) {
                Thread.sleep(20);
            }
        }

        betAs("13800000002", topic("1004", 0), 1, 300);
        String moved = "赔率 " + odds(topic("1004", 0), 1);
        // Proves the odds really moved, so the equality below cannot pass on the stale text.
        assertNotEquals(shown, moved);
        assertEquals(moved, text(row(topics, 0), R.id.tv_right_team_odds));
    }

    @Test
    public void aBetLargerThanTheBalanceIsRefused() {
        RecyclerView topics = topics(open("1004").get());
        int coin = user("13800000001").get("coin").getAsInt();
        int bets = bets("1").size();

        row(topics, 1).findViewById(R.id.ll_left_tame).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_et_number)).setText(String.valueOf(coin + 50));
        dialog.findViewById(R.id.dialog_tv_bet).performClick();
        AppLauncher.idle(Duration.ZERO);

        // A refused bet shows its toast, takes no coins, adds no row and closes the dialog.
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        assertEquals(coin, user("13800000001").get("coin").getAsInt());
        assertEquals(bets, bets("1").size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLeaguesTopicsComeInPages() {
        // Opens league 101 and selects tab 2, where the GamblingFragment looked up below lives.
        LeagueDetailsActivity league = AppLauncher.launch(LeagueDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), 1, "101", "英雄联盟职业联赛"));
        ((TabLayout) league.findViewById(R.id.tab_layout)).getTabAt(2).select();
        AppLauncher.idle(Duration.ofMillis(300));
        GamblingFragment bets = fragment(league, GamblingFragment.class);
        RecyclerView topics = bets.getView().findViewById(R.id.recycler_view);
        // The first page holds 10 topics. onLoadMore(null) fetches the next page, bringing the
        // list to 12, with the last one at index 11.
        assertEquals(10, ((BaseQuickAdapter) topics.getAdapter()).getData().size());
        assertEquals("苍穹战队 vs 寒冰战队", text(row(topics, 0), R.id.tv_team_name));

        bets.onLoadMore(null);
        AppLauncher.idle(Duration.ZERO);
        assertEquals(12, ((BaseQuickAdapter) topics.getAdapter()).getData().size());
        assertEquals("苍穹战队 vs 烈焰战队", text(row(topics, 11), R.id.tv_team_name));
    }

    private static RecyclerView topics(LiveRoomDetailsActivity room) {
        return fragment(room, GamblingFragment.class).getView().findViewById(R.id.recycler_view);
    }

    private static String odds(JsonObject topic, int option) {
        // Odds stay strings, as the server sends them. Option 0 is the left team and 1 the right,
        // matching the tv_left/right_team_odds fields the tests compare.
        return topic.getAsJsonArray("options").get(option).getAsJsonObject().get("odds").getAsString();
    }

    /** The match's topic as the server answers it now. */
    private static JsonObject topic(String matchId, int index) {
        // The base address comes from the system property named by ApiServer.API_SETTING. game_id
        // is fixed at 1 and no token is sent.
        return call(new Request.Builder().url(System.getProperty(ApiServer.API_SETTING) + "/api/fjlottery/get_match_topic?game_id=1&match_id=" + matchId), null).getAsJsonArray().get(index).getAsJsonObject();
    }

    /** Another signed-in user bets; the new odds go out on the socket. */
    private static void betAs(String phone, JsonObject topic, int option, int amount) {
        // Signs the other user in directly on the server state, under its lock, to get that user's
        // token without going through the app.
        ApiState state = ApiServer.start().state;
        String token;
        synchronized (state) {
            token = state.signIn(state.userByPhone(phone)).getAsJsonObject("userinfo").get("token").getAsString();
        }
        // bet_id, bet_item_id and match_id are copied from the topic and the chosen option, so the
        // bet lands on exactly that option.
        FormBody form = new FormBody.Builder().add("bet_id", topic.get("bet_id").getAsString())
                .add("bet_item_id", topic.getAsJsonArray("options").get(option).getAsJsonObject().get("bet_item_id").getAsString())
                .add("amount", String.valueOf(amount)).add("match_id", topic.get("match_id").getAsString()).add("game_id", "1").build();
        call(new Request.Builder().url(System.getProperty(ApiServer.API_SETTING) + "/api/fjlottery/bet").post(form), token);
        // Lets the app handle the odds pushed after the bet before the caller checks the screen.
        AppLauncher.idle(Duration.ZERO);
    }

    private static JsonElement call(Request.Builder request, String token) {
        // The token header is sent only when a token is given; topic calls go without one.
        if (token != null) {
            request.header("token", token);
        }
        // A new client per call; try-with-resources closes the response body.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Any reply whose code is not 1 fails the test, with the whole body as the message.
            // data is returned as it is and may be JSON null.
            assertEquals(body.toString(), 1, body.get("code").getAsInt());
            return body.get("data");
        } catch (IOException e) {
            // IOException becomes an AssertionError so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** The bets rows of the user. */
    private static List<JsonObject> bets(String userId) {
        // Rows are matched on user_id compared as a string; an id with no bets gives an empty
        // list.
        List<JsonObject> rows = new ArrayList<>();
        JsonArray bets = ApiServer.start().state.rows("bets");
        for (JsonElement row : bets) {
            if (row.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }
}
