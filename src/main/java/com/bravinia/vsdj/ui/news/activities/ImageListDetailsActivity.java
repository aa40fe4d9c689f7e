/*
 * Shows the images of one news item as swipeable pages, with a page-and-title caption, a like
 * count, a comment count and a comment button. initData reads the ids from the intent and asks the
 * presenter for the article. Everything that needs the article is wired only in
 * onArticleDetailLoaded, which stores it. A like is sent to the presenter as a requested state,
 * and the view flips only when successful() is called. The comment count opens
 * CommentListActivity, and the comment button opens a CommentInputDialog aimed at the article.
 */
package com.bravinia.vsdj.ui.news.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.veldanor.lib_common_module.utils.StatusBarUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.ImageListContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.common.CommentInputDialog;
import com.bravinia.vsdj.contracts.common.StateLayoutRequestCallback;
import com.bravinia.vsdj.data.entities.ArticleEntity;
import com.bravinia.vsdj.data.entities.NewsDetailEntity;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.dialog.ShareDialog;
import com.bravinia.vsdj.ui.news.adapter.ImagePagerAdapter;

public class ImageListDetailsActivity extends BaseRequestActivity<ImageListContract.Presenter> implements ImageListContract.ImageListView {

    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.vp_image_list)
    ViewPager mVpImageList;
    @BindView(R.id.tv_image_title)
    TextView mTvImageTitle;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;

    private CommentInputDialog commentDialog;
    /**
     * Null until onArticleDetailLoaded runs. The click listeners and formatPageTitle calls that
     * read it are only set up or made from there.
     */
    private ArticleEntity article;

    public static Intent createIntent(Context context, int newsInfoId, int newsClassifyId) {
        return new Intent(context, ImageListDetailsActivity.class)
                .putExtra("news_info_id", newsInfoId)
                .putExtra("news_classify_id", newsClassifyId);
    }

    @Override
    protected RequestContract.RequestView createRequestCallback() {
        // Sets the inherited stateLayout and returns a StateLayoutRequestCallback built on it as
        // the base class's request view.
        stateLayout = findViewById(R.id.network_state_layout);
        return new StateLayoutRequestCallback(stateLayout);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.applyStatusBar(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        int newsInfoId = getIntent().getIntExtra("news_info_id", -1);
        int newsClassifyId = getIntent().getIntExtra("news_classify_id", -1);
        //分享
        mIvShare.setOnClickListener(this::onShareClicked);
        //返回
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        StatusBarUtils.addStatusBarPadding(findViewById(R.id.layout_title_bar));
        // Built without a fragment or reply view, unlike the comment list screens; its target ids
        // are set only once the article loads.
        commentDialog = new CommentInputDialog(this);
        presenter.loadArticleDetails(newsInfoId, newsClassifyId);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.news_activity_image_list;
    }

    @Override
    protected boolean shouldAdjustResize() {
        return true;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.BLACK;
    }

    private void onShareClicked(View view) {
        showShareDialog();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * position is 1-based: page 3 of a 5-image article gives "3/5 标题：" followed by the title. It
     * needs article to be loaded already.
     */
    private String formatPageTitle(int position) {
        return String.format("%d/%d 标题：%s", position, article.getImages().size(), article.getTitle());
    }

    private void showShareDialog() {
        new ShareDialog(this)
                .show(new ShareDialog.ShareParams(
                        getString(R.string.common_share_title),
                        getString(R.string.common_share_url),
                        getString(R.string.common_share_desc),
                        getString(R.string.common_share_image)));
    }

    @Override
    public void successful() {
        //点贊
        mTvLikeNum.setSelected(!mTvLikeNum.isSelected());
        // The selection was just flipped. Selected adds a like and unselected removes one, from the
        // count shown: 10 shows 11 when liked and 10 again when unliked.
        mTvLikeNum.setText(String.valueOf(Integer.parseInt(mTvLikeNum.getText().toString()) + (!mTvLikeNum.isSelected() ? -1 : 1)));
    }

    @Override
    public void onArticleDetailLoaded(NewsDetailEntity entity) {
        this.article = entity.getInfo();
        mTvLikeNum.setText(String.valueOf(article.getPraiseCount()));
        mTvLikeNum.setSelected(article.isPraise());
        mTvCommentNum.setText(article.getCommentNum());
        // The caption starts at page 1. The listener below adds 1 to the pager's 0-based position,
        // so the second page (position 1) shows 2.
        mTvImageTitle.setText(formatPageTitle(1));
        mTvCommentNum.setOnClickListener(this::onCommentNumClicked);
        // The adapter gets the article's image list, the same list whose size formatPageTitle
        // shows as the total.
        mVpImageList.setAdapter(new ImagePagerAdapter(article.getImages()));
        mVpImageList.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTvImageTitle.setText(formatPageTitle(position + 1));
            }
        });
        mTvLikeNum.setOnClickListener(this::onLikeClicked);
        // The ids come from the loaded article, not from the intent extras.
        commentDialog.setTarget(article.getInfoId(), article.getClassifyId());
        mTvComment.setOnClickListener(this::onCommentButtonClicked);
    }

    private void onCommentNumClicked(View view) {
        startActivity(CommentListActivity.createIntent(this, article.getInfoId(), article.getClassifyId()));
    }

    private void onLikeClicked(View view) {
        // Sends the opposite of the current selection as the wanted state; the view only changes
        // when the presenter calls successful().
        presenter.togglePraise(article.getInfoId(), article.getClassifyId(), !mTvLikeNum.isSelected());
    }

    private void onCommentButtonClicked(View view) {
        commentDialog.show();
    }
}
