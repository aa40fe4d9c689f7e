/*
 * Builds a simpler live-stream controller on the same base class. It looks up the same overlay
 * views as the match-detail controller but shows no teams or scores. setLiveState reacts only to
 * code "0", which opens the completion panel with the state label. show() and hide() switch the
 * inherited views, show() clears the system-time text, and the view given the white back icon
 * appears on show() only in fullscreen.
 */
package com.bravinia.vsdj.video;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.bravinia.vsdj.R;

public class MatchLiveController extends StandardVideoController {

    private Context mContext;

    ImageView thumbImage;
    ImageView startPlayIcon;
    ImageView playIcon;
    FrameLayout completeContainer;
    ImageView replayIcon;
    TextView replayText;
    TextView sysTimeView;
    ImageView batteryIcon;

    private String liveState;
    private LinearLayout bottomContainer;

    public MatchLiveController(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_live_controller;
    }

    @Override
    protected void initView() {
        // Must come first so that mControllerView and the inherited views exist before the lookups
        // below.
        super.initView();
        azb.setImageResource(R.drawable.common_ic_back_white);

        sysTimeView = mControllerView.findViewById(R.id.sys_time);
        sysTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bottomContainer = mControllerView.findViewById(R.id.bottom_container);

        startPlayIcon = mControllerView.findViewById(R.id.start_play);
        startPlayIcon.setVisibility(GONE);
        playIcon = mControllerView.findViewById(R.id.iv_play);
        playIcon.setVisibility(GONE);

        // azr starts hidden, and both show() and hide() set it to GONE again.
        azr.setVisibility(GONE);

        thumbImage = mControllerView.findViewById(R.id.thumb);
        completeContainer = mControllerView.findViewById(R.id.complete_container);
        replayIcon = mControllerView.findViewById(R.id.iv_replay);
        replayText = mControllerView.findViewById(R.id.tv_replay);

        batteryIcon = mControllerView.findViewById(R.id.iv_battery);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            // In fullscreen, back only exits fullscreen. Otherwise it finishes the Activity that
            // PlayerUtils finds from the context.
            if (mMediaPlayer.isFullScreen()) {
                doStartStopFullScreen();
            } else {
                PlayerUtils.scanForActivity(getContext()).finish();
            }
        } else if (i == R.id.fullscreen || i == R.id.stop_fullscreen) {
            doStartStopFullScreen();
        } else if (i == R.id.lock) {
            tU();
        } else if (i == R.id.iv_play || i == R.id.thumb) {
            doPauseResume();
            // Dismisses the completion panel opened by showUpcomingState once playback is toggled.
            completeContainer.setVisibility(GONE);
        } else if (i == R.id.iv_replay || i == R.id.iv_refresh) {
            mMediaPlayer.replay(true);
        }
    }

    public String getLiveState() {
        // Same mapping as the match-detail controller, except that code "0" reads "直播未开始".
        // liveState must have been set before this is called.
        if (liveState.equals("0")) {
            return "直播未开始";
        } else if (liveState.equals("1")) {
            return "直播进行中";
        } else if (liveState.equals("2")) {
            return "直播已结束";
        } else if (liveState.equals("-1")) {
            return "直播取消";
        } else if (liveState.equals("-2")) {
            return "赛程变更";
        } else {
            return "未知";
        }
    }

    public void setLiveState(String state) {
        // Stored first because showUpcomingState reads the label back through getLiveState.
        liveState = state;

        if ("0".equals(state)) {
            showUpcomingState();     //预约
        } else if ("1".equals(state)) {
        } else if ("2".equals(state)) {
        } else if ("-1".equals(state)) {
        } else if ("-2".equals(state)) {
        }
    }

    @Override
    public void hide() {
        super.hide();
        ayZ.setVisibility(GONE);
        azb.setVisibility(GONE);
        azd.setVisibility(GONE);
        sysTimeView.setVisibility(GONE);

        playIcon.setVisibility(GONE);

        azr.setVisibility(GONE);
    }

    @Override
    public void show() {
        super.show();
        ayZ.setVisibility(VISIBLE);
        // The view with the back icon is shown only in fullscreen, and it is hidden in the normal
        // layout.
        azb.setVisibility(mMediaPlayer.isFullScreen() ? VISIBLE : GONE);
        azd.setVisibility(VISIBLE);
        sysTimeView.setVisibility(VISIBLE);
        // Clears the text so that no time or state label appears when the controls are shown.
        sysTimeView.setText("");

        playIcon.setVisibility(VISIBLE);
        azr.setVisibility(GONE);
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        // Hides the battery icon again after every state change that the base class handles.
        batteryIcon.setVisibility(GONE);
    }

    public void showUpcomingState() {

        // Unlike the match-detail version, this keeps ayZ visible on the upcoming screen. It only
        // sets the label text, with no subscription styling.
        ayZ.setVisibility(View.VISIBLE);
        azb.setVisibility(View.VISIBLE);
        azd.setVisibility(View.VISIBLE);
        completeContainer.setVisibility(View.VISIBLE);

        sysTimeView.setVisibility(View.GONE);
        replayText.setText(getLiveState());

    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }
}
