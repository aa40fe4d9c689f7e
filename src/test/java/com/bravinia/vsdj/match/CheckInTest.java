/*
 * Runs the daily check-in from the recommended page for a newly signed-in user, and compares the
 * button, the counters and the reward dialog with the checkins and checkin_rewards tables kept by
 * the server state. today() counts days from the server's start day, so the rows seeded here and
 * the expected counts use the server's own unit. MatchScreens supplies the install, sign-in, taps
 * and table queries.
 */
package com.bravinia.vsdj.match;

import static com.bravinia.vsdj.match.MatchScreens.state;
import static com.bravinia.vsdj.match.MatchScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.ui.dialog.CheckInSuccessDialog;
import com.bravinia.vsdj.ui.match.fragments.MatchRecommendFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

/** Job 27: the daily check-in on the recommended page, and its reward dialog. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    /**
     * Set before each test from signInNewUser, and used to seed and filter check-in rows.
     */
    private String userId;

    @Before
    public void signInANewUser() {
        MatchScreens.freshInstall(null);
        userId = MatchScreens.signInNewUser();
    }

    @Test
    public void aNewUserChecksInAndIsRewarded() {
        // Counted before the page opens. With 4 check-ins today, the page must offer place 5.
        int checkedInToday = MatchScreens.table("checkins", row -> row.get("day_offset").getAsLong() == today()).size();
        View page = startOnTheRecommendedPage();
        assertEquals("立即签到", text(page, R.id.but_check_in));
        assertEquals("今日第" + (checkedInToday + 1) + "位签到", text(page, R.id.tv_check_in_number));

        MatchScreens.tap(page, R.id.but_check_in);
        // The first reward row is the first day's pay, and assertReward checks the dialog against
        // it.
        JsonObject reward = state().table("checkin_rewards").get(0).getAsJsonObject();
        assertReward(reward, 1);
        // After one check-in, the new user's coins must equal that single reward.
        assertEquals(reward.get("coin").getAsInt(), user().get("coin").getAsInt());
        assertFalse(page.findViewById(R.id.but_check_in).isEnabled());
        assertEquals("已签到", text(page, R.id.but_check_in));
        assertEquals("已累计签到1天", text(page, R.id.tv_cumulative_check_in));
    }

    @Test
    public void checkingInTheDayAfterTwoDaysInARowPaysTheThirdDayOnceOnly() {
        // Seeds today-2 and today-1 for this user, so today makes three days in a row.
        for (long day = today() - 2; day < today(); day++) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("day_offset", day);
            state().table("checkins").add(row);
        }
        View page = startOnTheRecommendedPage();
        MatchScreens.tap(page, R.id.but_check_in);
        // Reward row index 2 is the third day's pay.
        assertReward(state().table("checkin_rewards").get(2).getAsJsonObject(), 3);
        assertEquals("已累计签到3天", text(page, R.id.tv_cumulative_check_in));

        // A second call through ApiClient still answers code 0, yet only one row for today must
        // exist, so the day is paid once.
        assertEquals(0, ApiClient.getInstance().checkIn("1").blockingFirst().getCode());
        assertEquals(1, MatchScreens.table("checkins", row -> row.get("user_id").getAsString().equals(userId)
                && row.get("day_offset").getAsLong() == today()).size());
    }

    private View startOnTheRecommendedPage() {
        // The always-true filter takes the first MatchRecommendFragment found.
        return MatchScreens.fragment(MatchScreens.start(), MatchRecommendFragment.class, f -> true).getView();
    }

    private static void assertReward(JsonObject reward, int days) {
        // Only the most recently shown dialog is checked. It must be a CheckInSuccessDialog and
        // still showing, with coin and growup prefixed by +.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CheckInSuccessDialog && dialog.isShowing());
        assertEquals("+" + reward.get("coin").getAsInt(), text(dialog.getWindow().getDecorView(), R.id.dialog_tv_bean_number));
        assertEquals("+" + reward.get("growup").getAsInt(), text(dialog.getWindow().getDecorView(), R.id.dialog_tv_exp_number));
        assertEquals("已累计签到" + days + "天", text(dialog.getWindow().getDecorView(), R.id.dialog_tv_daynum));
    }

    private JsonObject user() {
        return state().find("users", "user_id", userId);
    }

    /** Today in the check-in rows' unit: days from the server's start day. */
    private static long today() {
        // A row with a zero offset makes startTime return the server's start in epoch seconds.
        JsonObject start = new JsonObject();
        start.addProperty("start_offset_minutes", 0);
        // The start is read in the system zone, the same zone LocalDate.now uses, so both sides
        // agree on day boundaries.
        LocalDate startDay = Instant.ofEpochSecond(state().startTime(start)).atZone(ZoneId.systemDefault()).toLocalDate();
        // For example, a start day of yesterday gives 1.
        return ChronoUnit.DAYS.between(startDay, LocalDate.now());
    }
}
