// Stand-in for the video player library's VideoView (com.dueeeke.videoplayer.player), which no
// registry serves. A renderer without decoding: a black FrameLayout that takes the URL, keeps the
// play state (idle, preparing, playing, paused, error) and the full-screen state, and tells its
// controller of each change. Full screen moves the player (controller included) into the
// activity's content view. Looping, scale type and audio focus have nothing to act on here.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.util.PlayerUtils;

public class VideoView extends FrameLayout {

    public static final int SCREEN_SCALE_DEFAULT = 0;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private final FrameLayout playerContainer;
    private StandardVideoController controller;
    private String url;
    private int currentPlayState = STATE_IDLE;
    private boolean fullScreen;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playerContainer = new FrameLayout(context);
        playerContainer.setBackgroundColor(Color.BLACK);
        addView(playerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The address played by the next start(). */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
    }

    public void setScreenScaleType(int screenScaleType) {
    }

    public void setEnableAudioFocus(boolean enableAudioFocus) {
    }

    public void setVideoController(StandardVideoController videoController) {
        if (controller != null) {
            playerContainer.removeView(controller);
        }
        controller = videoController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            playerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(currentPlayState);
            controller.setPlayerState(fullScreen ? PLAYER_FULL_SCREEN : PLAYER_NORMAL);
        }
    }

    /** Plays from the start when idle (or after an error), or goes on when paused. */
    public void start() {
        if (currentPlayState == STATE_IDLE || currentPlayState == STATE_ERROR) {
            startPlay();
        } else if (currentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    protected void startPlay() {
        if (TextUtils.isEmpty(url)) {
            setPlayState(STATE_ERROR);
            return;
        }
        // The state goes from preparing straight to playing, with none of the library's prepared
        // state and no wait for a decoder.
        setPlayState(STATE_PREPARING);
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (currentPlayState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (currentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    /** Plays the URL again from the start. */
    public void replay(boolean resetPosition) {
        // resetPosition is ignored here, and with no position kept every replay starts over,
        // whereas the library resumes from the saved position when it is false.
        startPlay();
    }

    public void release() {
        if (currentPlayState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public boolean isPlaying() {
        return currentPlayState == STATE_PLAYING;
    }

    private void setPlayState(int playState) {
        currentPlayState = playState;
        setKeepScreenOn(playState == STATE_PLAYING);
        if (controller != null) {
            controller.setPlayState(playState);
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void startFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (fullScreen || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        removeView(playerContainer);
        content.addView(playerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreen = true;
        if (controller != null) {
            controller.setPlayerState(PLAYER_FULL_SCREEN);
        }
    }

    public void stopFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (!fullScreen || activity == null) {
            return;
        }
        ((ViewGroup) playerContainer.getParent()).removeView(playerContainer);
        addView(playerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreen = false;
        if (controller != null) {
            controller.setPlayerState(PLAYER_NORMAL);
        }
    }

    /** The screen turned to portrait: leaves full screen. */
    protected void onOrientationPortrait(Activity activity) {
        stopFullScreen();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && activity != null) {
            onOrientationPortrait(activity);
        }
    }

    /** Back: the controller first, then leaving full screen; true when it was used. */
    public boolean onBackPressed() {
        if (controller != null && controller.onBackPressed()) {
            return true;
        }
        if (fullScreen) {
            stopFullScreen();
            return true;
        }
        return false;
    }
}
