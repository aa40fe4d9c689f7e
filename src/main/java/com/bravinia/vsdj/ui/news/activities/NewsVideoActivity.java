/*
 * Plays a full-screen, vertically paged video feed for one game id. ViewPagerLayoutManager reports
 * page attach, release and selection to pageListener, which moves one shared VideoView into the
 * visible page's container, plays it, and asks the presenter for the next page near the end. The
 * presenter fills the adapter through showRefreshData and appendData. Child clicks toggle praise,
 * open the comment list or show a comment dialog, and onCommentLoaded bumps the current item's
 * comment count.
 */
package com.bravinia.vsdj.ui.news.activities;

import and.fast.statelayout.LoadingState;
import and.fast.statelayout.StateLayout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.veldanor.lib_common_module.dkplayer.DKPlayerObserver;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.StatusBarUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.CommentContract;
import com.bravinia.vsdj.contracts.NewsVideoContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.common.CommentInputDialog;
import com.bravinia.vsdj.contracts.common.StateLayoutRequestCallback;
import com.bravinia.vsdj.data.entities.ArticleEntity;
import com.bravinia.vsdj.data.entities.CommentEntity;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.dialog.ShareDialog;
import com.bravinia.vsdj.ui.news.adapter.NewsVideoAdapter;
import com.bravinia.vsdj.ui.news.callbacks.NewsListener;
import com.bravinia.vsdj.ui.news.manager.ViewPagerLayoutManager;

import java.util.List;

public class NewsVideoActivity extends BaseRequestActivity<NewsVideoContract.Presenter>
        implements BaseQuickAdapter.OnItemChildClickListener, CommentContract.CommentView, NewsVideoContract.NewsVideoView {

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.iv_share) ImageView mIvShare;
    private VideoView mVideoView;
    private NewsVideoAdapter adapter;
    private StandardVideoController videoController;
    /**
     * Index of the page whose video is playing. Its initial 0 matches onFirstPageAttached playing
     * item 0, and onCommentLoaded uses it to choose which item to update.
     */
    private int currentPosition;
    private CommentInputDialog commentDialog;

    public static Intent newIntent(Context context, int gameId) {
        return new Intent(context, NewsVideoActivity.class)
                .putExtra("game_id", gameId);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.news_activity_news_video;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.applyStatusBar(this);
    }

    /**
     * Adds a dark loading layout to the StateLayout. hideLoading also shows a "no network" toast
     * after the base behaviour, and failure prints the stack trace and toasts the throwable's
     * message.
     */
    @Override
    protected RequestContract.RequestView createRequestCallback() {
        StateLayout stateLayout = findViewById(R.id.network_state_layout);
        stateLayout.addState(new LoadingState(R.layout.common_layout_state_loading_network_dark));

        return new StateLayoutRequestCallback(stateLayout) {
            @Override
            public void hideLoading() {
                super.hideLoading();
                Toast.makeText(NewsVideoActivity.this, "没有网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(Throwable throwable) {
                throwable.printStackTrace();
                Toast.makeText(NewsVideoActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mIvShare.setOnClickListener(this::onShareClick);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        StatusBarUtils.addStatusBarPadding(findViewById(R.id.layout_title_bar));

        // pageListener is a field initializer, so it is already set when initData runs, even
        // though it is declared further down.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        layoutManager.setOnViewPagerListener(this.pageListener);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new NewsVideoAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // A single VideoView is created here and reused for every page; playVideo moves it between
        // page containers.
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);

        //使用自带的控制器
        videoController = new StandardVideoController(this);
        mVideoView.setVideoController(videoController);

        getLifecycle().addObserver(new DKPlayerObserver(mVideoView));
        commentDialog = new CommentInputDialog(this, this);

        presenter.loadFirstPage(getIntent().getIntExtra("game_id", -1));
    }

    private void onShareClick(View view) {
        showShareDialog();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private NewsListener pageListener = new NewsListener() {
        @Override
        public void onFirstPageAttached() {
            // Plays item 0 without touching currentPosition, which relies on its default of 0.
            playVideo(adapter.getItem(0));
        }

        @Override
        public void onPageReleased(boolean isNext, int position) {
            // Prefetches near the end of the list. With 10 items, leaving position 7 or later forward
            // loads the next page.
            if (position >= adapter.getItemCount() - 3 && isNext) {
                presenter.loadNextPage();
            }

            // Releases the player only when the page being left is the one that is playing.
            if (currentPosition == position) {
                mVideoView.release();
            }
        }

        @Override
        public void onPageSelected(int position, boolean isBottom) {
            // Stops a repeated selection of the playing page from restarting its video.
            if (currentPosition != position) {
                playVideo(adapter.getItem(position));
                currentPosition = position;
            }
        }
    };

    private void playVideo( ArticleEntity data) {
        // Takes the video container from the RecyclerView's first attached child rather than
        // looking up the selected position.
        FrameLayout layout = mRecyclerView.getChildAt(0).findViewById(R.id.video_container);

        // An empty cover URL shows a placeholder drawable on the controller thumb; otherwise Glide
        // loads the cover into it.
        if (TextUtils.isEmpty(data.getCoverWrapper())) {
            videoController.getThumb().setImageResource(R.drawable.shape_video_thumb_dark);
        } else {
            GlideRequestFactory.requestsFor(this).load(data.getCoverWrapper())
                    .applyDefaultOptions().into(videoController.getThumb());
        }

        // An Android view can have only one parent, so the player is detached from its previous
        // page before addView. Without this, addView would throw IllegalStateException.
        ViewParent parent = mVideoView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mVideoView);
        }

        layout.addView(mVideoView);
        mVideoView.setUrl(data.getVideoWrapper());
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mVideoView.setEnableAudioFocus(false);
        mVideoView.start();
    }

    @Override
    public void onPraiseStateChanged(int position) {
        adapter.togglePraise(position);
    }

    @Override
    public void showRefreshData(List<ArticleEntity> entities) {
        // The empty view is set only once, on the first refresh, and later refreshes reuse it.
        if (adapter.getEmptyViewCount() == 0) {
            adapter.setEmptyView(R.layout.common_layout_state_empty, mRecyclerView);
        }

        adapter.setNewData(entities);
    }

    @Override
    public void appendData(List<ArticleEntity> entities) {
        this.adapter.addData(entities);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleEntity data = this.adapter.getItem(position);
        // Dispatches on the clicked child's id: the like count toggles praise, the comment count
        // opens CommentListActivity, and the comment view shows the input dialog aimed at this
        // article.
        if (view.getId() == R.id.tv_like_num) {
            this.presenter.togglePraise(position, data);
        } else if(view.getId() == R.id.tv_comment_num) {
            this.startActivity(CommentListActivity.createIntent(this, data.getInfoId(), data.getClassifyId()));
        } else if(view.getId() == R.id.tv_comment) {
            commentDialog.setTarget(data.getInfoId(), data.getClassifyId());
            commentDialog.show();
        }
    }

    /**
     * Every share field comes from string resources, so the shared content does not depend on the
     * current video.
     */
    private void showShareDialog() {
        new ShareDialog(this).show(new ShareDialog.ShareParams( getString(R.string.common_share_title),
                getString(R.string.common_share_url), getString(R.string.common_share_desc),
                getString(R.string.common_share_image))
        );
    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void onCommentLoaded(CommentEntity entity) {
        // The comment count is stored as a string, so it is parsed, incremented and written back;
        // for example "12" becomes "13". A non-numeric count makes parseInt throw
        // NumberFormatException. The item updated is the one at currentPosition, not the dialog's
        // target.
        ArticleEntity data = this.adapter.getItem(currentPosition);
        data.setCommentNum(String.valueOf(Integer.parseInt(data.getCommentNum()) + 1));
        this.adapter.notifyItemChanged(currentPosition);
    }
}
