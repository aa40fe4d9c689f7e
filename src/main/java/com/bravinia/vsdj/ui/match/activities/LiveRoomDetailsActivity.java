/*
 * Shows one match room. It loads the match detail for the ids passed in the intent, then builds
 * the header, the video player with its controller, and a tab pager whose chat, analysis, replay
 * and gambling pages depend on the match status string. On load the activity joins the match's
 * chat room, and it leaves the room in onDestroy. Typed messages go out through RongCloudManager,
 * and incoming ones arrive from EventBus and are handed to the chat fragment. Subscription
 * toggling runs through a separate SubscribeContract presenter whose result comes back in
 * onSubscribed. Many fields stay null until showMatchDetail runs, so the handlers registered there
 * depend on that call.
 */
package com.bravinia.vsdj.ui.match.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoView;
import com.veldanor.lib_common_module.adapter.TitledFragmentPagerAdapter;
import com.veldanor.lib_common_module.dkplayer.DKPlayerObserver;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.veldanor.lib_common_module.utils.SoftKeyboardUtils;
import com.veldanor.lib_common_module.utils.TabLayoutUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.contracts.LiveRoomContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.SubscribeContract;
import com.bravinia.vsdj.contracts.common.ProgressRequestCallback;
import com.bravinia.vsdj.contracts.common.StateLayoutRequestCallback;
import com.bravinia.vsdj.data.entities.MatchDetailEntity;
import com.bravinia.vsdj.event.FlagEvent;
import com.bravinia.vsdj.event.IdFlagEvent;
import com.bravinia.vsdj.im.RongCloudManager;
import com.bravinia.vsdj.model.ChatMessageModel;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.dialog.ShareDialog;
import com.bravinia.vsdj.ui.match.fragments.ChatRoomFragment;
import com.bravinia.vsdj.ui.match.fragments.GamblingFragment;
import com.bravinia.vsdj.ui.match.fragments.MatchAnalysisFragment;
import com.bravinia.vsdj.ui.match.fragments.MatchReplayFragment;
import com.bravinia.vsdj.video.LiveController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.filetransfer.RequestCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The inherited presenter requests the match detail and the live URL. stateLayout and presenter
 * are declared in BaseRequestActivity.
 */
public class LiveRoomDetailsActivity extends BaseRequestActivity<LiveRoomContract.Presenter>
        implements LiveRoomContract.LiveRoomView, SubscribeContract.SubscribeView {

    @BindView(R.id.video_container)
    FrameLayout mVideoContainer;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.team_left_score)
    TextView mTeamLeftScore;
    @BindView(R.id.team_right_score)
    TextView mTeamRightScore;
    @BindView(R.id.team_score)
    LinearLayout mTeamScore;
    @BindView(R.id.iv_action)
    ImageView mAction;
    @BindView(R.id.iv_left_team_logo)
    ImageView mIvLeftTeamLogo;
    @BindView(R.id.iv_right_team_logo)
    ImageView mIvRightTeamLogo;
    @BindView(R.id.collapseActionView)
    CollapsingToolbarLayout mCollapseActionView;
    @BindView(R.id.content_comment)
    ViewGroup mCommentLayout;
    @BindView(R.id.edit)
    EditText mEdit;

    /**
     * Created in showMatchDetail rather than bound from the layout, and added into mVideoContainer
     * at runtime. It is null until the detail arrives, which onBackPressed checks.
     */
    private VideoView mVideoView;
    private LiveController liveController;
    private SubscribeContract.Presenter subscribePresenter;
    /**
     * The subscribe text view most recently clicked in the player controller, kept so onSubscribed
     * can restyle it when the request returns.
     */
    private TextView mSubscribeView;
    /**
     * Progress-style callback used only for subscribe requests, separate from the state-layout
     * callback returned by createRequestCallback.
     */
    private RequestContract.RequestView requestCallback;
    private TitledFragmentPagerAdapter pagerAdapter;
    private GamblingFragment gamblingFragment;
    private MatchReplayFragment replayFragment;
    private ChatRoomFragment chatRoomFragment;
    /**
     * Scratch list reused for every hand-off to the chat fragment: it is cleared and refilled with
     * a single message each time, and it stays null until showMatchDetail.
     */
    private List<ChatMessageModel> chatMessages;
    /**
     * Null until the detail request succeeds; onSendClicked and onDestroy check it before use.
     */
    private MatchDetailEntity matchDetail;
    @BindView(R.id.send)
    Button mSendMessageButton;

    /**
     * These extra keys must match the ones read in initData; a missing game id reads back as -1
     * there.
     */
    public static Intent newIntent(Context context, int gameId, String matchId) {
        return new Intent(context, LiveRoomDetailsActivity.class)
                .putExtra("MATCH_ID", matchId)
                .putExtra("game_id", gameId);
    }

    @Override
    protected RequestContract.RequestView createRequestCallback() {
        // Assigns the inherited stateLayout field before wrapping it, so the field and the
        // returned callback refer to the same view.
        stateLayout = findViewById(R.id.network_state_layout);
        return new StateLayoutRequestCallback(stateLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String match_id = getIntent().getStringExtra("MATCH_ID");
        int game_id = getIntent().getIntExtra("game_id", -1);
        // Only starts the request; the screen is built later in showMatchDetail when the detail is
        // delivered.
        presenter.loadMatchDetail(game_id, match_id);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.match_activity_room_details;
    }


    @Override
    public void showMatchDetail(MatchDetailEntity matchDetail) {
        this.matchDetail = matchDetail;
        // Joining the chat room comes first and shows a progress dialog; if the join fails, the
        // activity closes after a two-second delay (see joinChatRoom).
        joinChatRoom(this.matchDetail.getChatroom_id());
        // Starts with the app bar locked and collapsed, matching the chat tab that the pager shows
        // first.
        setAppBarScrollable(false);
        chatMessages = new ArrayList<>();
        mToolbar.setNavigationOnClickListener(this::onBackClicked);
        mToolbar.setNavigationIcon(R.drawable.common_ic_black_backtrack);
        mTvTitle.setText(this.matchDetail.getLeague_name());
        // Logos and scores need at least two teams; with fewer, the header keeps its layout
        // defaults. Index 0 fills the left side and index 1 the right.
        if (this.matchDetail.getTeam() != null && this.matchDetail.getTeam().size() > 1) {
            GlideRequestFactory.requestsFor(this)
                    .load(this.matchDetail.getTeam().get(0).getLogo())
                    .applyDefaultOptions()
                    .into(mIvLeftTeamLogo);
            GlideRequestFactory.requestsFor(this)
                    .load(this.matchDetail.getTeam().get(1).getLogo())
                    .applyDefaultOptions()
                    .into(mIvRightTeamLogo);
            mTeamLeftScore.setText(String.valueOf(this.matchDetail.getTeam().get(0).getScore()));
            mTeamRightScore.setText(String.valueOf(this.matchDetail.getTeam().get(1).getScore()));
        }
        // Registered only after matchDetail is set, because the listener reads its status.
        mAppBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        mAction.setOnClickListener(this::onShareClicked);

        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);
        liveController = new LiveController(this);
        //订阅
        subscribePresenter = new SubscribeContract.Presenter();
        // Attaches this activity as the presenter's SubscribeView; the same presenter is added as
        // a lifecycle observer at the end of this method.
        subscribePresenter.attach(LiveRoomDetailsActivity.this);
        requestCallback = new ProgressRequestCallback(this);
        // The cast fixes the listener type to LiveController.TextClickListener, so the clicked
        // text view is passed to onSubscribeClicked.
        liveController.setOnClickListener((LiveController.TextClickListener) this::onSubscribeClicked);
        mVideoView.setVideoController(liveController);
        //设置视频封面
        GlideRequestFactory.requestsFor(this)
                .load(this.matchDetail.getImage())
                .applyDefaultOptions()
                .into(liveController.getThumb());
        // Adding a view that already has a parent throws in Android, so any existing FrameLayout
        // parent is detached first.
        ViewParent parent = mVideoView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mVideoView);
        }
        mVideoContainer.addView(mVideoView);
        liveController.initViews();
        liveController.setTitle(this.matchDetail.getLeague_name());
        liveController.setTeamList(this.matchDetail.getTeam());
        liveController.setSubscribe(this.matchDetail.isSubscribe());
        // Example: a bo of 3 gives "BO3", two spaces, then the start time formatted by
        // DateFormatUtils.
        liveController.setMatchTime("BO" + this.matchDetail.getBo() + "  " + DateFormatUtils.formatTime(this.matchDetail.getStart_time(), 1));
        liveController.setLiveState(this.matchDetail.getStatus());
        mVideoView.setUrl(this.matchDetail.getLive_url());
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mVideoView.setEnableAudioFocus(false);
        // Playback starts at once unless status is "2". For status "1", showLiveUrl later replaces
        // the URL set above.
        if (!this.matchDetail.getStatus().equals("2")) {
            mVideoView.start();
        }
        String status = this.matchDetail.getStatus();
        updateHeaderVisibility(status);
        // Tab order is chat, then analysis, then replay when status is "2", then gambling unless
        // status is "1". Example: status "2" gives four tabs with replay at index 2, status "1"
        // gives two, and status "0" gives three.
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager());
        chatRoomFragment = ChatRoomFragment.newInstance();
        pagerAdapter.addFragment(getString(R.string.match_chat_room), chatRoomFragment);
        pagerAdapter.addFragment(getString(R.string.match_analysis), MatchAnalysisFragment.newInstance(this.matchDetail.getMatch_id(),
                this.matchDetail.getGame_id(), this.matchDetail.getTeam()));
        if (status.equals("2")) {
            replayFragment = MatchReplayFragment.newInstance(this.matchDetail.getGame_id(), this.matchDetail.getMatch_id());
            pagerAdapter.addFragment(getString(R.string.match_replay), replayFragment);
        }
        if (status.equals("1")) {
            // Status "1" requests a fresh live URL instead of adding the gambling tab; the result
            // arrives in showLiveUrl.
            presenter.loadLiveUrl(this.matchDetail.getGame_id(), this.matchDetail.getMatch_id());
        } else {
            gamblingFragment = GamblingFragment.newInstance(this.matchDetail.getGame_id(), this.matchDetail.getMatch_id(), null);
            pagerAdapter.addFragment(getString(R.string.match_gambling), gamblingFragment);
        }
        mViewPager.setAdapter(pagerAdapter);
        // Setting the limit to the page count keeps every fragment created while other tabs are
        // shown, including chatRoomFragment, which receives messages at any time.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        TabLayoutUtils.addTabDividers(mTabLayout);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Only the chat tab at index 0 shows the comment input and keeps the app bar
                // locked; every other tab hides the input and lets the header scroll away.
                if (position == 0) {
                    setAppBarScrollable(false);
                    mCommentLayout.setVisibility(View.VISIBLE);
                } else {
                    setAppBarScrollable(true);
                    mCommentLayout.setVisibility(View.GONE);
                }
            }
        });
        getLifecycle().addObserver(subscribePresenter);
        // Hands mVideoView to a DKPlayerObserver on this activity's lifecycle.
        getLifecycle().addObserver(new DKPlayerObserver(mVideoView));
    }


    /**
     * For status "2", the button jumps to tab index 2, which is the replay tab in that status,
     * collapses the header and posts FlagEvent(true). Otherwise it toggles the subscription,
     * sending 2 when the match is currently subscribed and 1 when it is not.
     */
    private void onSubscribeClicked(TextView textView) {
        mSubscribeView = textView;
        if (matchDetail.getStatus().equals("2")) {
            mViewPager.setCurrentItem(2);
            mAppBarLayout.setExpanded(false);
            EventBus.getDefault().post(new FlagEvent(true));
        } else {
            subscribePresenter.subscribe(requestCallback, matchDetail.getGame_id(), matchDetail.getMatch_id(),
                    matchDetail.isSubscribe() ? 2 : 1);
        }
    }

    private void onShareClicked(View view) {
        new ShareDialog(this).show(new ShareDialog.ShareParams(getString(R.string.common_share_title),
                getString(R.string.common_share_url), getString(R.string.common_share_desc), getString(R.string.common_share_image)));
    }

    /**
     * The offset is 0 when the bar is fully expanded and grows more negative as it collapses.
     * Example: with a 600 px container, an offset of -350 gives 350 > 300, so the score row
     * replaces the title. Status "1" shows the score row at any offset.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (Math.abs(offset) > (mVideoContainer.getHeight() / 2) || matchDetail.getStatus().equals("1")) {
            mTeamScore.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTeamScore.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The video view gets the back press first; the activity handles it only when the view
        // does not exist yet or returns false.
        if ((mVideoView == null || !mVideoView.onBackPressed())) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * Sets the initial header: statuses "0" and "1" show the league title, and any other status
     * shows the score row. onAppBarOffsetChanged can change this afterwards.
     */
    private void updateHeaderVisibility(String status) {
        if (status.equals("0") || status.equals("1")) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTeamScore.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.GONE);
            mTeamScore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLiveUrl(String url) {
        // Replaces the URL that showMatchDetail set; it is only requested when status is "1".
        mVideoView.setUrl(url);
    }

    @Override
    public void onSubscribed() {
        // Flips the local subscription flag instead of reading a server value. It then broadcasts
        // the new state with the match id and restyles the remembered button, if there is one.
        final boolean subscribed = !matchDetail.isSubscribe();
        matchDetail.setIs_subscribe(!subscribed ? 2 : 1);
        EventBus.getDefault().post(new IdFlagEvent(matchDetail.getId(), subscribed));
        if (mSubscribeView != null) {
            if (subscribed) {
                mSubscribeView.setTextColor(Color.parseColor("#FF9102"));
                mSubscribeView.setText(R.string.match_subscribed);
                mSubscribeView.setBackgroundResource(R.drawable.match_shape_orange_null_5);
            } else {
                mSubscribeView.setTextColor(Color.parseColor(getString(R.color.white)));
                mSubscribeView.setText(R.string.match_subscribed_live);
                mSubscribeView.setBackgroundResource(R.drawable.match_shape_game_state_0);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_UP. The event is always passed to the normal dispatch, so the tap
        // still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (SoftKeyboardUtils.isTouchOutsideEditText(getCurrentFocus(), ev)) {
                SoftKeyboardUtils.hideKeyboard(LiveRoomDetailsActivity.this, mEdit);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void joinChatRoom(String chatroom) {
        // The dialog is dismissed on success, or later on the delayed failure path.
        ProgressDialog progressDialog = ProgressDialog.show(this, null, "加入房间中...");
        RongCloudManager.getInstance().joinChatRoom(chatroom, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                progressDialog.dismiss();
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
                // On error, the dialog stays up for two seconds. observeOn moves the timer's
                // emission to the main thread, so the dismiss, toast and finish run on the UI
                // thread.
                Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> onJoinFailed(progressDialog, tick));
            }

            private void onJoinFailed(ProgressDialog progressDialog, Long tick) throws Exception {
                progressDialog.dismiss();
                LiveRoomDetailsActivity.this.showToast(R.string.join_room_fail);
                LiveRoomDetailsActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.send)
    public void onSendClicked() {
        // Blank or whitespace-only input is ignored, and so is any send before the match detail
        // has loaded.
        if (mEdit.getText().toString().trim().isEmpty() || matchDetail == null) {
            return;
        }
        // Cleared before sending, so the list holds only this message once onComplete adds it.
        chatMessages.clear();
        RongCloudManager.getInstance()
                .sendTextMessage(matchDetail.getChatroom_id(), mEdit.getText().toString().trim(), new RequestCallBack() {
                    // A failed send clears the input without showing the message.
                    @Override
                    public void onError(int i) {
                        mEdit.setText("");
                    }

                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onCanceled(Object o) {

                    }

                    @Override
                    public void onComplete(String s) {
                        // The text is read again from the field at completion and only then
                        // cleared, so the shown message is whatever the field holds at that
                        // moment.
                        UserPrefs userPrefs = UserPrefs.getInstance();
                        chatMessages.add(new ChatMessageModel(1, userPrefs.getUserId(), userPrefs.getNickname(),
                                mEdit.getText().toString().trim(), userPrefs.getLevel(), userPrefs.getVip()));
                        chatRoomFragment.addMessages(chatMessages);
                        mEdit.setText("");
                    }
                });
    }

    /**
     * Locking collapses the bar and clears every scroll flag; unlocking restores scroll plus
     * exit-until-collapsed. setLayoutParams runs in both branches so the changed flags take
     * effect.
     */
    public void setAppBarScrollable(boolean scrollable) {

        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) mCollapseActionView.getLayoutParams();
        if (scrollable) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            mCollapseActionView.setLayoutParams(params);
        } else {
            mAppBarLayout.setExpanded(false);
            params.setScrollFlags(0);
            mCollapseActionView.setLayoutParams(params);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageModel messageModel) {
        // Each incoming message is handed over on its own, reusing chatMessages as a one-item
        // batch; ThreadMode.MAIN delivers it on the UI thread.
        chatMessages.clear();
        chatMessages.add(messageModel);
        chatRoomFragment.addMessages(chatMessages);
    }

    @Override
    protected void onDestroy() {
        // Leaves the room only if showMatchDetail has run, and ignores the result; super.onDestroy
        // runs after the quit call.
        if (matchDetail != null) {
            RongCloudManager.getInstance().quitChatRoom(matchDetail.getChatroom_id(), new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(RongIMClient.ErrorCode code) {

                }
            });
        }
        super.onDestroy();
    }
}
