/*
 * Base for the live room tests. It starts the API server once per class. Before each test it
 * resets the install, signs in user 13800000001, connects the IM with the stored cloud token and
 * idles until the connection is made. Helpers open rooms with Robolectric controllers, follow
 * started activities and reach into pagers, fragments, list rows and the video view. match and
 * user read the server's state directly. Most helpers idle the main looper after acting, so
 * callers see laid-out views and finished requests.
 */
package com.bravinia.vsdj.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.im.RongCloudManager;
import com.bravinia.vsdj.ui.match.activities.LiveRoomDetailsActivity;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.filetransfer.RequestCallBack;
import server.ApiServer;

/**
 * Tests of the live room: user 13800000001 signed in, with the IM connection SplashActivity makes
 * for a stored login, on a screen tall enough to lay out whole lists. Opens live rooms as the app
 * does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
abstract class LiveRooms {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void signIn() {
        AppLauncher.freshInstall();
        AppLauncher.signIn("13800000001", "abc12345");
        // An IM refusal fails the test at setup, before any room is opened.
        RongCloudManager.getInstance().connect(UserPrefs.getInstance().getCloudToken(), new RequestCallBack() {
            @Override
            public void onComplete(String result) {
            }

            @Override
            public void onError(int errorCode) {
                throw new AssertionError("IM refused the token: " + errorCode);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onCanceled(Object tag) {
            }
        });
        // Lets the IM connect finish before the test starts.
        AppLauncher.idle(Duration.ZERO);
    }

    /** The live room of the match, started with the extras every caller passes (game id, match id). */
    static ActivityController<LiveRoomDetailsActivity> open(String matchId) {
        // The game id is read from the server's match row. setup().visible() runs the lifecycle up
        // to resumed and attaches the window, so layout and clicks work.
        ActivityController<LiveRoomDetailsActivity> room = Robolectric.buildActivity(LiveRoomDetailsActivity.class,
                LiveRoomDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), match(matchId).get("game_id").getAsInt(), matchId))
                .setup().visible();
        // 300 ms of idling lets the room's first requests and their replies finish.
        AppLauncher.idle(Duration.ofMillis(300));
        return room;
    }

    /** Launches the activity the given one started last. */
    static <A extends Activity> A next(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so a second call sees the
        // activity started after it.
        A next = AppLauncher.launch(shadowOf(from).getNextStartedActivity());
        AppLauncher.idle(Duration.ofMillis(300));
        return next;
    }

    /** The page titles of the first pager in the view (an activity's: its decor view). */
    static List<String> tabs(View view) {
        ViewPager pager = view.findViewById(R.id.view_pager);
        List<String> titles = new ArrayList<>();
        // Titles come from the pager adapter; a null title becomes the string "null".
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first top-level fragment of the type; fragments nested in other fragments
        // are not searched. When none matches, the AssertionError names the type.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The bound row of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // Scrolling and then idling gives the row a bound holder; without it
        // findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        AppLauncher.idle(Duration.ZERO);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static VideoView video(Activity room) {
        // The player is taken to be the first child of the video container.
        return (VideoView) ((FrameLayout) room.findViewById(R.id.video_container)).getChildAt(0);
    }

    /** The address the player was given last. */
    static String url(VideoView video) {
        // Reads the player's private url field.
        return ReflectionHelpers.getField(video, "url");
    }

    static JsonObject match(String matchId) {
        return ApiServer.start().state.find("matches", "match_id", matchId);
    }

    static JsonObject user(String phone) {
        return ApiServer.start().state.userByPhone(phone);
    }
}
