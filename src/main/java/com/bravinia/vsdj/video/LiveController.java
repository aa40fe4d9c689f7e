/*
 * Builds a video controller that lays match details over the player library's standard controller.
 * Callers first set the match time, the subscription flag and the team list, then call
 * setLiveState. That call reads those values right away to choose a screen: the upcoming screen
 * with team names, logos and a "vs" score, the playback screen with the final score, or a
 * collapsed layout while the match is live. show() and hide() switch the inherited and added
 * views, and show() uses the system-time view to print the live-state label. Taps on the replay
 * text go to a TextClickListener, and other taps are handled in onClick.
 */
package com.bravinia.vsdj.video;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.TeamModel;

import java.util.List;

public class LiveController extends StandardVideoController {

    private Context mContext;

    ImageView thumbImage;
    ImageView startPlayIcon;
    ImageView playIcon;
    FrameLayout completeContainer;
    ImageView replayIcon;
    TextView replayText;
    TextView sysTimeView;
    ImageView batteryIcon;

    /**
     * Holds the raw status code as a string. Only "0", "1", "2", "-1" and "-2" get their own
     * labels in getLiveState, and any other value reads as unknown.
     */
    private String liveState;
    private String matchTime;
    /**
     * Read only by showUpcomingState, where true swaps the replay text for the subscribed text,
     * orange colour and orange background.
     */
    private boolean subscribed;   //预约

    TextView matchTimeView;
    TextView matchScoreView;
    LinearLayout leftTeamLayout;
    LinearLayout rightTeamLayout;
    ImageView leftTeamImage;
    TextView leftTeamName;
    ImageView rightTeamImage;
    TextView rightTeamName;

    /**
     * Index 0 fills the left team views and index 1 the right. Entries after the second are
     * ignored, and a list with fewer than two leaves the team views as they were.
     */
    private List<TeamModel> teamList;

    private TextClickListener clickListener;

    /**
     * This is an overload, not an override of View.setOnClickListener, because the parameter type
     * differs. The listener only receives taps on replayText.
     */
    public void setOnClickListener(TextClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public LiveController(Context context) {
        super(context);
        mContext = context;
    }

    public interface TextClickListener {
        void onClick(TextView textView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_live_controller;
    }

    @Override
    protected void initView() {
        // Must run first, because the lookups below read mControllerView and the inherited views
        // that the base setup provides.
        super.initView();
        azb.setImageResource(R.drawable.common_ic_back_white);

        sysTimeView = mControllerView.findViewById(R.id.sys_time);
        sysTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        startPlayIcon = mControllerView.findViewById(R.id.start_play);
        // Both play icons start hidden. show() makes playIcon visible again, and hide() hides it.
        startPlayIcon.setVisibility(GONE);
        playIcon = mControllerView.findViewById(R.id.iv_play);
        playIcon.setVisibility(GONE);

        azr.setVisibility(GONE);

        thumbImage = mControllerView.findViewById(R.id.thumb);
        completeContainer = mControllerView.findViewById(R.id.complete_container);
        replayIcon = mControllerView.findViewById(R.id.iv_replay);
        replayText = mControllerView.findViewById(R.id.tv_replay);

        matchTimeView = mControllerView.findViewById(R.id.match_time);
        matchScoreView = mControllerView.findViewById(R.id.match_score);
        leftTeamLayout = mControllerView.findViewById(R.id.team_left);
        rightTeamLayout = mControllerView.findViewById(R.id.team_right);
        leftTeamImage = mControllerView.findViewById(R.id.team_left_image);
        leftTeamName = mControllerView.findViewById(R.id.team_left_name);
        rightTeamImage = mControllerView.findViewById(R.id.team_right_image);
        rightTeamName = mControllerView.findViewById(R.id.team_right_name);

        batteryIcon = mControllerView.findViewById(R.id.iv_battery);

        // Replay-text taps are routed here instead of through onClick, so they reach the external
        // listener rather than the player.
        replayText.setOnClickListener(this::onReplayTextClicked);
    }

    private void onReplayTextClicked(View v) {
        // With no listener set, the tap is ignored.
        if (clickListener != null) {
            clickListener.onClick(replayText);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            // Back first leaves fullscreen. Outside fullscreen it finishes the Activity that
            // PlayerUtils finds from the view's context.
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
            // Hides the upcoming or playback panel once the user starts or pauses playback, so it
            // no longer covers the video.
            completeContainer.setVisibility(GONE);
        } else if (i == R.id.iv_replay || i == R.id.iv_refresh) {
            mMediaPlayer.replay(true);
        }
    }

    public String getLiveState() {
        // liveState must already be set, normally through setLiveState before show() runs, because
        // equals is called on it. For example, code "2" returns "直播已结束".
        if (liveState.equals("0")) {
            return "预约直播";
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
        // The code is stored before the screen is built because showUpcomingState reads it back
        // through getLiveState for the button text.
        liveState = state;

        if ("0".equals(state)) {
            showUpcomingState();     //预约
        } else if ("1".equals(state)) {

            // 收起并隐藏比赛信息
            hideMatchInfo();
        } else if ("2".equals(state)) {
            showPlaybackState();
        } else if ("-1".equals(state)) {
        } else if ("-2".equals(state)) {
        }
    }

    @Override
    public void hide() {
        // Runs after the base hide so that these visibility choices win over whatever the base
        // class set.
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
        azb.setVisibility(GONE);
        azd.setVisibility(VISIBLE);
        sysTimeView.setVisibility(VISIBLE);
        // The system-time view is repurposed here to show the current live-state label instead of
        // a clock.
        sysTimeView.setText(getLiveState());

        playIcon.setVisibility(VISIBLE);
        azr.setVisibility(GONE);
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        // Runs after the base class has handled the new state, so the battery icon is hidden again
        // on every state change.
        batteryIcon.setVisibility(GONE);
    }

    public void showUpcomingState() {

        ayZ.setVisibility(GONE);
        azb.setVisibility(View.VISIBLE);
        azd.setVisibility(View.VISIBLE);
        completeContainer.setVisibility(View.VISIBLE);

        sysTimeView.setVisibility(View.GONE);
        replayIcon.setVisibility(GONE);
        // Starts as the label for the current code (the code-"0" label when called from
        // setLiveState). The subscribed branch below replaces it.
        replayText.setText(getLiveState());

        if (isSubscribe()) {
            replayText.setTextColor(Color.parseColor("#FF9102"));
            replayText.setText(R.string.match_subscribed);
            replayText.setBackgroundResource(R.drawable.match_shape_orange_null_5);
        } else {
            replayText.setBackgroundResource(R.drawable.match_shape_game_state_0);
        }

        matchTimeView.setText(getMatchTime());
        matchScoreView.setText(R.string.match_vs);

        // Both teams need an entry. A null list or one with a single team skips names, logos and
        // the loads below.
        if (getTeamList() != null && getTeamList().size() > 1) {
            leftTeamName.setText(getTeamList().get(0).getName());
            rightTeamName.setText(getTeamList().get(1).getName());

            // Each logo load is tied to this view through the common Glide factory and uses its
            // default options.
            GlideRequestFactory.requestsFor(this)
                    .load(getTeamList().get(0).getLogo())
                    .applyDefaultOptions()
                    .into(leftTeamImage);
            GlideRequestFactory.requestsFor(this)
                    .load(getTeamList().get(1).getLogo())
                    .applyDefaultOptions()
                    .into(rightTeamImage);
        }
    }

    /**
     * Used while the match is live. It hides the replay controls, time, score and both team
     * blocks, but leaves completeContainer's own visibility unchanged.
     */
    private void hideMatchInfo() {
        azb.setVisibility(View.GONE);

        replayIcon.setVisibility(GONE);
        replayText.setVisibility(View.GONE);

        matchTimeView.setVisibility(View.GONE);
        matchScoreView.setVisibility(View.GONE);
        leftTeamLayout.setVisibility(View.GONE);
        rightTeamLayout.setVisibility(View.GONE);

    }

    private void showPlaybackState() {

        ayZ.setVisibility(GONE);
        azb.setVisibility(View.VISIBLE);
        azd.setVisibility(View.VISIBLE);
        completeContainer.setVisibility(View.VISIBLE);

        sysTimeView.setVisibility(View.GONE);
        replayIcon.setVisibility(GONE);
        // The playback screen shows a fixed playback caption instead of the state label, and it
        // does not check the subscription flag.
        replayText.setText(R.string.match_game_playback);
        replayText.setBackgroundResource(R.drawable.match_shape_game_state_2);
        matchTimeView.setText(getMatchTime());

        if (getTeamList() != null && getTeamList().size() > 1) {
            // Builds the score from the two team scores with " : " between them. For example,
            // scores 3 and 1 display "3 : 1".
            matchScoreView.setText(getTeamList().get(0).getScore() + " : " + getTeamList().get(1).getScore());
            leftTeamName.setText(getTeamList().get(0).getName());
            rightTeamName.setText(getTeamList().get(1).getName());

            GlideRequestFactory.requestsFor(this)
                    .load(getTeamList().get(0).getLogo())
                    .applyDefaultOptions()
                    .into(leftTeamImage);
            GlideRequestFactory.requestsFor(this)
                    .load(getTeamList().get(1).getLogo())
                    .applyDefaultOptions()
                    .into(rightTeamImage);
        }
    }

    public String getMatchTime() {
        return matchTime;
    }

    /**
     * Only stores the value. The views show it the next time setLiveState builds the upcoming or
     * playback screen.
     */
    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public boolean isSubscribe() {
        return subscribed;
    }

    public void setSubscribe(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public List<TeamModel> getTeamList() {
        return teamList;
    }

    /**
     * Like the other setters, it does not refresh the views. Call setLiveState afterwards to show
     * the new teams.
     */
    public void setTeamList(List<TeamModel> teamList) {
        this.teamList = teamList;
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }
}
