// Stand-in for the video player library's StandardVideoController (com.dueeeke.videocontroller),
// which no registry serves. Written from the project's controllers (FullScreenController,
// LiveController, MatchLiveController) and NewsVideoActivity: a FrameLayout that inflates
// getLayoutId() (by default R.layout.dkplayer_layout_standard_controller) and finds in it
//   back (ImageView, azb), title (TextView, azd), top_container (ayZ), bottom_container (ayY),
//   fullscreen (ImageView, ayX), lock (ImageView, azr), thumb (ImageView), iv_play (ImageView);
// clicks on back, fullscreen, stop_fullscreen, lock, iv_play, thumb, iv_replay and iv_refresh go
// to onClick. A tap elsewhere shows or hides the top and bottom bars. The VideoView tells it the
// play state (setPlayState) and the full-screen state (setPlayerState).
package com.dueeeke.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.veldanor.lib_common_module.R;

public class StandardVideoController extends FrameLayout implements View.OnClickListener {

    protected View mControllerView;
    protected VideoView mMediaPlayer;

    /** Full-screen button. */
    protected ImageView ayX;
    /** Bottom bar. */
    protected View ayY;
    /** Top bar. */
    protected View ayZ;
    /** Back button. */
    protected ImageView azb;
    /** Title. */
    protected TextView azd;
    /** Lock button. */
    protected ImageView azr;

    private ImageView thumb;
    private ImageView playButton;
    private boolean showing = true;
    private boolean locked;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        setOnClickListener(v -> {
            if (!locked) {
                if (showing) {
                    hide();
                } else {
                    show();
                }
            }
        });
    }

    /** Inflates the layout and runs initView(); done by the constructor, later calls do nothing. */
    public void initViews() {
        if (mControllerView == null) {
            mControllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
            addView(mControllerView);
            initView();
        }
    }

    protected int getLayoutId() {
        return R.layout.dkplayer_layout_standard_controller;
    }

    protected void initView() {
        ayX = mControllerView.findViewById(R.id.fullscreen);
        ayY = mControllerView.findViewById(R.id.bottom_container);
        ayZ = mControllerView.findViewById(R.id.top_container);
        azb = mControllerView.findViewById(R.id.back);
        azd = mControllerView.findViewById(R.id.title);
        azr = mControllerView.findViewById(R.id.lock);
        thumb = mControllerView.findViewById(R.id.thumb);
        playButton = mControllerView.findViewById(R.id.iv_play);
        int[] clickable = {R.id.back, R.id.fullscreen, R.id.stop_fullscreen, R.id.lock, R.id.iv_play,
                R.id.thumb, R.id.iv_replay, R.id.iv_refresh};
        for (int id : clickable) {
            View view = mControllerView.findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public void setMediaPlayer(VideoView mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void setTitle(String title) {
        azd.setText(title);
    }

    /** The cover image shown until playing starts. */
    public ImageView getThumb() {
        return thumb;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back || id == R.id.stop_fullscreen) {
            if (mMediaPlayer.isFullScreen()) {
                doStartStopFullScreen();
            }
        } else if (id == R.id.fullscreen) {
            doStartStopFullScreen();
        } else if (id == R.id.lock) {
            tU();
        } else if (id == R.id.iv_play || id == R.id.thumb) {
            doPauseResume();
        } else if (id == R.id.iv_replay || id == R.id.iv_refresh) {
            mMediaPlayer.replay(true);
        }
    }

    /** Shows the top and bottom bars. */
    public void show() {
        showing = true;
        ayZ.setVisibility(VISIBLE);
        ayY.setVisibility(VISIBLE);
    }

    /** Hides the top and bottom bars. */
    public void hide() {
        showing = false;
        ayZ.setVisibility(GONE);
        ayY.setVisibility(GONE);
    }

    protected void doPauseResume() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.start();
        }
    }

    /** Enters full screen in landscape, or leaves it back to portrait. */
    protected void doStartStopFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (mMediaPlayer.isFullScreen()) {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mMediaPlayer.stopFullScreen();
        } else {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            mMediaPlayer.startFullScreen();
        }
    }

    /** Locks or unlocks the controls; locked, the bars hide and taps do not bring them back. */
    protected void tU() {
        locked = !locked;
        azr.setSelected(locked);
        if (locked) {
            hide();
        } else {
            show();
        }
    }

    /** The VideoView's play state changed (VideoView.STATE_*). */
    public void setPlayState(int playState) {
        if (thumb != null) {
            thumb.setVisibility(playState == VideoView.STATE_IDLE ? VISIBLE : GONE);
        }
        if (playButton != null) {
            playButton.setSelected(playState == VideoView.STATE_PLAYING);
        }
    }

    /** The VideoView entered (PLAYER_FULL_SCREEN) or left (PLAYER_NORMAL) full screen. */
    public void setPlayerState(int playerState) {
        boolean full = playerState == VideoView.PLAYER_FULL_SCREEN;
        ayX.setSelected(full);
        azr.setVisibility(full ? VISIBLE : GONE);
        if (!full && locked) {
            tU();
        }
    }

    /** Back: taken without effect while locked, else leaves full screen; true when used. */
    public boolean onBackPressed() {
        if (locked) {
            return true;
        }
        if (mMediaPlayer != null && mMediaPlayer.isFullScreen()) {
            doStartStopFullScreen();
            return true;
        }
        return false;
    }
}
