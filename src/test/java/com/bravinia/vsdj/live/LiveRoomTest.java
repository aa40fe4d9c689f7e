/*
 * Opens live rooms for matches in different states and checks what each shows. Finished match 1001
 * has a score, a replay, bets and a share link. Live match 1003 plays its address with no bet tab.
 * A past match picked from the analysis list opens its own room, and a room whose chat cannot be
 * joined closes itself.
 */
package com.bravinia.vsdj.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.ui.match.activities.LiveRoomDetailsActivity;
import com.bravinia.vsdj.ui.match.fragments.MatchAnalysisFragment;
import com.dueeeke.videoplayer.player.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class LiveRoomTest extends LiveRooms {

    @Test
    public void aFinishedMatchShowsItsScoreReplayAndBetsAndShares() {
        LiveRoomDetailsActivity room = open("1001").get();

        assertEquals(Arrays.asList("聊天室", "分析", "回放", "竞猜"), tabs(room.getWindow().getDecorView()));
        assertEquals("英雄联盟职业联赛", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());
        // The same 2 and 1 appear in the header and as "2 : 1" over the video.
        assertEquals("2", ((TextView) room.findViewById(R.id.team_left_score)).getText().toString());
        assertEquals("1", ((TextView) room.findViewById(R.id.team_right_score)).getText().toString());
        VideoView video = video(room);
        assertEquals(match("1001").get("live_url").getAsString(), url(video));
        // A finished match's address is loaded into the player but not played, unlike the live
        // match below.
        assertFalse(video.isPlaying());
        assertEquals("2 : 1", ((TextView) video.findViewById(R.id.match_score)).getText().toString());
        assertEquals("苍穹战队", ((TextView) video.findViewById(R.id.team_left_name)).getText().toString());

        room.findViewById(R.id.iv_action).performClick();
        // The share dialog's link option copies R.string.common_share_url to the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_iv_share_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(room.getString(R.string.common_share_url), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aLiveMatchPlaysItsLiveAddressWithoutBets() {
        LiveRoomDetailsActivity room = open("1003").get();

        assertEquals(Arrays.asList("聊天室", "分析"), tabs(room.getWindow().getDecorView()));
        assertEquals(View.VISIBLE, room.findViewById(R.id.team_score).getVisibility());
        VideoView video = video(room);
        assertTrue(video.isPlaying());
        assertEquals(match("1003").get("live_url").getAsString(), url(video));
    }

    @Test
    public void aPastMatchInTheAnalysisOpensItsOwnRoom() {
        LiveRoomDetailsActivity room = open("1003").get();
        RecyclerView pastMatches = fragment(room, MatchAnalysisFragment.class).getView().findViewById(R.id.rv_military_comparison);

        // The first past match is 1001, so the room it opens must carry MATCH_ID 1001 and the
        // finished-match tabs.
        row(pastMatches, 0).findViewById(R.id.tv_view_details).performClick();
        LiveRoomDetailsActivity past = next(room);

        assertEquals("1001", past.getIntent().getStringExtra("MATCH_ID"));
        assertEquals(Arrays.asList("聊天室", "分析", "回放", "竞猜"), tabs(past.getWindow().getDecorView()));
    }

    @Test
    public void aRoomWhoseChatCannotBeJoinedCloses() {
        // Logging the IM out makes the chat join fail.
        com.bravinia.vsdj.im.RongCloudManager.getInstance().logout();
        LiveRoomDetailsActivity room = open("1004").get();
        // The room closes two seconds (of real time: an Rx timer) after the join fails.
        for (int wait = 0; wait < 10 && !room.isFinishing(); wait++) {
            AppLauncher.idle(Duration.ZERO);
        }

        assertEquals(room.getString(R.string.join_room_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(room.isFinishing());
    }
}
