/*
 * Shows a recommended-match video player with a horizontal strip of playback covers, a daily
 * check-in panel and a match list that can refresh and load more pages. The presenter loads data
 * and hands the header entity to showHeader, which fills the cover strip and plays the first
 * entry. Picking a cover swaps the video and title. Check-in and subscribe results come back
 * through the view callbacks. Autoplay depends on two flags: visibleToUser, set by
 * setUserVisibleHint, and pausedByScroll, set by onScrollChanged. EventBus events refresh the
 * check-in state or single list rows.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.player.VideoView;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.veldanor.lib_common_module.utils.DensityUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.event.CancelEvent;
import com.bravinia.vsdj.event.IdFlagEvent;
import com.bravinia.vsdj.event.LogoutEvent;
import com.bravinia.vsdj.event.MatchItemEvent;
import com.bravinia.vsdj.contracts.CheckInContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.SubscribeContract;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.common.ProgressRequestCallback;
import com.bravinia.vsdj.contracts.common.RefreshAndLoadMoreAdapter;
import com.bravinia.vsdj.contracts.presenters.RecommendedMatchPresenter;
import com.bravinia.vsdj.data.entities.RecommendMatchEntity;
import com.bravinia.vsdj.layout.ImageUrlUtils;
import com.bravinia.vsdj.layout.LayoutUtils;
import com.bravinia.vsdj.layout.ViewUtils;
import com.bravinia.vsdj.model.CoverItemModel;
import com.bravinia.vsdj.model.MatchListItemModel;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.dialog.CheckInSuccessDialog;
import com.bravinia.vsdj.ui.match.activities.LiveRoomDetailsActivity;
import com.bravinia.vsdj.ui.match.adapter.MatchListAdapter;
import com.bravinia.vsdj.ui.match.adapter.PlaybackAdapter;
import com.bravinia.vsdj.video.MatchLiveController;
import com.bravinia.vsdj.weiget.MatchRecommendScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MatchRecommendFragment extends BaseRequestFragment<RecommendedMatchPresenter> implements  BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, CheckInContract.CheckInView, SubscribeContract.SubscribeView, OnRefreshLoadMoreListener {
    @BindView(R.id.video_root)
    LinearLayout mVideoRoot;
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.rv_playback)
    RecyclerView mRvPlayBack;
    @BindView(R.id.but_check_in)
    TextView mButCheckIn;
    @BindView(R.id.tv_live_title)
    TextView mTvLiveTitle;
    @BindView(R.id.tv_cumulative_check_in)
    TextView mTvCumulative;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_check_in_number)
    TextView mTvCheckInNumber;
    @BindView(R.id.smart_refresh_layout)
     SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.nested_scroll)
    MatchRecommendScrollView mMatchRecommendScrollView;
    /**
     * One progress callback, created in initData, is passed to both the check-in and subscribe
     * requests.
     */
    private RequestContract.RequestView checkInRequest;

    private MatchListAdapter matchListAdapter;
    private PlaybackAdapter playbackAdapter;
    private MatchLiveController liveController;
    /**
     * Adapter index of the row whose subscribe request is pending; onSubscribed reads it back, so
     * a second tap before the reply arrives overwrites it.
     */
    private int position;
    /**
     * Last value passed to setUserVisibleHint; playLiveVideo checks it before starting playback.
     */
    private boolean visibleToUser;
    /**
     * True while onScrollChanged holds the video paused because the page scrolled past the
     * threshold, so visibility changes do not restart it mid-scroll.
     */
    private boolean pausedByScroll;

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_recommend;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        matchListAdapter = new MatchListAdapter();
        matchListAdapter.setOnItemChildClickListener(this);
        matchListAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(matchListAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        ListStateHelper listStateHelper = new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this);
        listStateHelper.setNoMoreLayout(R.layout.common_layout_state_not_more_light);
        // The refresh/load-more adapter routes list state through listStateHelper; only the header
        // callback is overridden here, and it expects a RecommendMatchEntity.
        presenter.attach(new RefreshAndLoadMoreAdapter(listStateHelper) {
            @Override
            public void showHeader(Object entity) {
                onRecommendLoaded((RecommendMatchEntity) entity);
            }
            public void onRecommendLoaded(RecommendMatchEntity  entity){
                // With an empty recommendation list, neither the strip nor the player is touched,
                // so any earlier video stays as it was.
                if (!entity.getData().isEmpty()){
                    bindPlaybackData(entity.getData());
                    playLiveVideo(entity.getData().get(0));
                }
            }

        });
        // The first page load and the check-in status query are both started here, and their
        // results arrive separately through the presenter callbacks.
        presenter.refresh();
        presenter.confirmCheckIn(this);
        checkInRequest = new ProgressRequestCallback(getContext());
        mButCheckIn.setOnClickListener(this::onCheckInClick);

    }

    private void onCheckInClick(View view) {
        presenter.checkIn(checkInRequest, this);
    }

    /**
     * Builds a new PlaybackAdapter on every call, with one cover per entry in list order, so strip
     * positions match dataList indices; the header title and live title come from the first entry.
     */
    private void bindPlaybackData(List <RecommendMatchEntity.DataBeanX> dataList) {
        RecommendMatchEntity.DataBeanX bean = dataList.get(0);
        ((TextView)findViewById(R.id.tv_title)).setText(bean.getMatch().getLeague().getShort_name());
        showLiveTitle(bean);
        playbackAdapter = new PlaybackAdapter();
        mRvPlayBack.setAdapter(playbackAdapter);
        List<CoverItemModel> coverItems = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            RecommendMatchEntity.DataBeanX dataBeanX = dataList.get(i);
            CoverItemModel itemModel = new CoverItemModel();
            itemModel.setCoverImage(ImageUrlUtils.withBaseUrl((dataBeanX.getImage())));
            // The subtitle is the start time formatted by DateFormatUtils with argument 3, then a
            // space and "teamA vs teamB".
            itemModel.setSubtitle(DateFormatUtils.formatTime(dataBeanX.getMatch().getStart_time(),3)+" "+dataBeanX.getMatch().getTeam_a_name()+" vs "+dataBeanX.getMatch().getTeam_b_name());
            itemModel.setVisible(false);
            coverItems.add(itemModel);
        }
        playbackAdapter.setNewData(coverItems);
        playbackAdapter.selectPosition(0);
        // The lambda captures this dataList, so a tapped position maps back to the entry that made
        // that cover.
        playbackAdapter.setOnItemClickListener((adapter, view, position) -> onPlaybackSelected(dataList, adapter, view, position));
        // The decoration is added only when none exists, because this method runs on every refresh
        // and repeated decorations would stack their offsets.
        if (mRvPlayBack.getItemDecorationCount() <= 0) {
            int itemSpace = getResources().getDimensionPixelOffset(R.dimen.x12);
            mRvPlayBack.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    final int index = parent.getChildAdapterPosition(view);
                    // Each cover gets left spacing, and only the last one also gets right spacing.
                    // For example, with three covers, indexes 0 to 2 get left = x12, and index 2
                    // also gets right = x12.
                    if (index == state.getItemCount()-1){
                        outRect.right = itemSpace;
                    }
                    outRect.left = itemSpace;
                }
            });
        }
    }

    /**
     * Keeps the strip highlight, scroll position, video and title in step for the tapped entry.
     */
    private void onPlaybackSelected(List dataList, BaseQuickAdapter adapter, View view, int position) {
        playbackAdapter.selectPosition(position);
        mRvPlayBack.smoothScrollToPosition(position);
        playLiveVideo((RecommendMatchEntity.DataBeanX) dataList.get(position));
        showLiveTitle((RecommendMatchEntity.DataBeanX) dataList.get(position));
    }

    /**
     * Title example: league "L", round "R", teams "A" and "B", number 2 give " L R A vs B 第2局".
     */
    private void showLiveTitle(RecommendMatchEntity.DataBeanX dataBeanX) {
        RecommendMatchEntity.DataBeanX.MatchBean matchBean = dataBeanX.getMatch();
        StringBuilder builder  = new StringBuilder();
        builder.append(" ").append(matchBean.getLeague().getShort_name());
        builder.append(" ").append(matchBean.getRound_name());
        builder.append(" ").append(matchBean.getTeam_a_name());
        builder.append(" vs ");
        builder.append(matchBean.getTeam_b_name());
        builder.append(" 第").append(dataBeanX.getNumber()).append("局");
        mTvLiveTitle.setText(builder.toString());
    }

    /**
     * Releases the current playback before loading the new URL and attaches a fresh controller
     * each time. The container height is set from a 16:9 ratio, and the cover image is loaded as
     * the controller's thumbnail.
     */
    private void playLiveVideo(RecommendMatchEntity.DataBeanX dataBeanX) {
        if (mVideoView != null) {
            mVideoView.release();
            ViewUtils.setCornerRadius(mVideoView, DensityUtils.dpToPx(4));
        }
        LayoutUtils.adjustHeightByRatio(mVideoRoot, mVideoView, 16, 9);
        liveController = new MatchLiveController(getActivity());
        mVideoView.setVideoController(liveController);
        GlideRequestFactory.requestsFor(this)
                .load(ImageUrlUtils.withBaseUrl(dataBeanX.getImage()))
                .into(liveController.getThumb());
        liveController.setLiveState("2");
        mVideoView.setUrl(dataBeanX.getVedio_url());
        // Autoplay only while visible and not paused by scrolling
        if (visibleToUser && !pausedByScroll) {
            mVideoView.start();
        }
        // The scroll listener is set again on every video switch and drives pausing and resuming
        // by scroll position.
        mMatchRecommendScrollView.setOnScrollChanged(this::onScrollChanged);
    }

    /**
     * A vertical offset above 300 pauses the video and sets pausedByScroll. Scrolling back to 300
     * or below restarts the video if the scroll paused it, otherwise it calls resume. For example,
     * y = 350 pauses, then y = 100 starts and clears the flag, then y = 80 only resumes.
     */
    private void onScrollChanged(int x, int y, int oldX, int oldY) {
        if (y > 300) {
            pausedByScroll = true;
            mVideoView.pause();
        } else {
            if (pausedByScroll) {
                pausedByScroll = false;
                mVideoView.start();
            } else {
                mVideoView.resume();
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MatchListItemModel matchListItemModel = matchListAdapter.getItem(position);
        // Rows of item type 4 or 5 open nothing.
        if (matchListItemModel.getItemType() == 4||matchListItemModel.getItemType() == 5){
            return;
        }
        Intent intent = LiveRoomDetailsActivity.newIntent(view.getContext(),
                matchListItemModel.getGameId(),
                matchListItemModel.getMatchId());
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MatchListItemModel matchListItemModel = matchListAdapter.getItem(position);
        if (view.getId() == R.id.layout_live) {
            Intent intent = LiveRoomDetailsActivity.newIntent(getContext(),
                    matchListItemModel.getGameId(),
                    matchListItemModel.getMatchId());
            startActivity(intent);
        } else if (view.getId() == R.id.layout_subscribe) {
            // Remembers the row so onSubscribed can flip its flag. The request asks for the
            // opposite of the row's current subscribe state.
            this.position = position;
            presenter.subscribeMatch(checkInRequest, this, matchListItemModel.getGameId(), matchListItemModel.getMatchId(), !matchListItemModel.isSubscribe());
        }
    }

    @Override
    public void onCheckInInfoLoaded(int signRank, int totalSign, boolean signIn) {
        // When already signed in, the button is disabled with a checked-in label and the
        // cumulative count is shown. The today-rank line is updated in both cases.
        mButCheckIn.setEnabled(!signIn);
        mButCheckIn.setText(signIn ? R.string.match_checked_in : R.string.match_sign_in_now);
        mButCheckIn.setTextColor(Color.parseColor(signIn?"#E6AB51":"#FFFFFF"));
        if (signIn) {
            String number = String.format(getString(R.string.match_placeholder_cumulative_check_in), totalSign);
            // The formatted string is passed through Html.fromHtml, so markup in the format
            // resource is shown as styled text.
            mTvCumulative.setText(Html.fromHtml(number));
        }
        mTvCheckInNumber.setText(String.format(getString(R.string.match_placeholder_check_in_today), signRank));
    }

    @Override
    public void onCheckInSuccess(int totalDays, int energy, int targetDays) {
        // After a successful check-in, a CancelEvent is posted and the status is reloaded so the
        // button switches to its checked-in state, then the reward dialog is shown.
        EventBus.getDefault().post(new CancelEvent());
        presenter.confirmCheckIn(this);
        new CheckInSuccessDialog(getContext()).showRewards(totalDays, energy, targetDays);
    }

    @Override
    public void onSubscribed() {
        MatchListItemModel matchListItemModel = matchListAdapter.getItem(position);
        // The local flag is flipped only after the server confirms, and only for the row stored in
        // position.
        matchListItemModel.setSubscribe(!matchListItemModel.isSubscribe());
        matchListAdapter.notifyItemChanged(position);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onAnewRequestNetwork() {
        presenter.refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (mVideoView != null) {
                if (!pausedByScroll)
                    mVideoView.start();
            }
        } else {
            if (mVideoView != null) {
                mVideoView.pause();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }


    @Subscribe
    public void onEvent(LogoutEvent event) {
        presenter.confirmCheckIn(this);
    }

    @Subscribe
    public void onEvent(IdFlagEvent event) {
        // Updates the subscribe flag of list rows matching the event id.
        matchListAdapter.setSubscribed(event.isEnabled(), event.getId());
    }

    @Subscribe
    public void onEvent(MatchItemEvent event) {
        // Replaces the matching row with the match item carried by the event.
        matchListAdapter.updateItem(event.getMatchItem());
    }
}
