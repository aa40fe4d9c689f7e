/*
 * Shows one news article: title, relative time, game and league, author avatar, name and level,
 * the HTML body in a WebView, like and comment counts, and a comment list with a sort toggle.
 * initData reads the ids, sets up the title bar and WebView, and asks the presenter for the
 * article. onArticleDetailLoaded fills the views, adds a CommentListFragment and creates the
 * CommentInputDialog, so liking, sorting and commenting only work after it. Replies tapped in the
 * list arrive through onReplyRequested, and hiding the soft keyboard dismisses the dialog.
 */
package com.bravinia.vsdj.ui.news.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.veldanor.lib_common_module.utils.SoftKeyboardUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.CommentContract;
import com.bravinia.vsdj.contracts.ImageListContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.common.CommentInputDialog;
import com.bravinia.vsdj.contracts.common.StateLayoutRequestCallback;
import com.bravinia.vsdj.data.entities.ArticleEntity;
import com.bravinia.vsdj.data.entities.NewsDetailEntity;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.dialog.ShareDialog;
import com.bravinia.vsdj.ui.news.adapter.HtmlContentFormatter;
import com.bravinia.vsdj.ui.news.fragments.CommentListFragment;

public class NewsDetailActivity extends BaseRequestActivity<ImageListContract.Presenter> implements CommentContract.ReplyRequestView, ImageListContract.ImageListView {
    @BindView(R.id.iv_backtrack)
    ImageView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.iv_action)
    ImageView mIvAction;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.title)
    TextView mNewsTitle;
    @BindView(R.id.tv_news_time)
    TextView mTvNewsTime;
    @BindView(R.id.tv_news_type)
    TextView mTvNewsType;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.nick_name)
    TextView mNickName;
    @BindView(R.id.tv_landlord)
    TextView mTvLandlord;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.tv_frequency)
    TextView mTvSort;
    @BindView(R.id.content_comment)
    FrameLayout mContent;

    private ArticleEntity article;
    /**
     * The sort order passed on the next sort tap; it starts false and flips after each tap.
     */
    private boolean nextSortDesc;
    private CommentInputDialog commentDialog;
    /**
     * Read from the intent with -1 as the default, and later given to the comment fragment and the
     * dialog.
     */
    private int newsInfoId;
    private int newsClassifyId;

    public static Intent createIntent(Context context, int newsInfoId, int newsClassifyId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("news_info_id", newsInfoId);
        intent.putExtra("news_classify_id", newsClassifyId);
        return intent;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.common_layout_title_bar;
    }

    @Override
    protected RequestContract.RequestView createRequestCallback() {
        // Sets the inherited stateLayout and wraps it in a StateLayoutRequestCallback, which the
        // base class uses as its request view.
        stateLayout = findViewById(R.id.network_state_layout);
        return new StateLayoutRequestCallback(stateLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitle.setText(R.string.news_vs8_game);
        newsInfoId = getIntent().getIntExtra("news_info_id", -1);
        newsClassifyId = getIntent().getIntExtra("news_classify_id", -1);
        mIvAction.setImageResource(R.drawable.common_ic_share);
        mIvAction.setOnClickListener(this::onShareClicked);
        mBack.setOnClickListener(this::onBackClicked);
        setupWebView();
        // The article request reads the same extras again, here with 0 instead of -1 as the
        // default.
        presenter.loadArticleDetails(getIntent().getIntExtra("news_info_id", 0), getIntent().getIntExtra("news_classify_id", 0));
        // Dismissing the dialog when the keyboard hides closes the comment input together with the
        // keyboard.
        SoftKeyboardUtils.registerKeyboardListener(this, new SoftKeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // commentDialog stays null until onArticleDetailLoaded, so hiding the keyboard
                // before that must not touch it.
                if (commentDialog != null) {
                    commentDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.news_activity_news_detail;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }

    private void onShareClicked(View view) {
        new ShareDialog(this)
                .show(new ShareDialog.ShareParams(
                        getString(R.string.common_share_title),
                        getString(R.string.common_share_url),
                        getString(R.string.common_share_desc),
                        getString(R.string.common_share_image)));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void setupWebView() {
        // A wide viewport with overview mode fits the page to the screen width, and text zoom is
        // fixed at 100 percent.
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        mWeb.getSettings().setTextZoom(100);
        mWeb.getSettings().setSupportZoom(true);
        mWeb.setWebChromeClient(new WebChromeClient());
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }

    @Override
    public void onArticleDetailLoaded(NewsDetailEntity entity) {
        this.article = entity.getInfo();
        mNewsTitle.setText(article.getTitle());
        // The update time is parsed from a string into an integer before it becomes a relative
        // label; a non-numeric value throws NumberFormatException.
        mTvNewsTime.setText(DateFormatUtils.relativeTimeLabel(Integer.valueOf(article.getUpdateTime())));
        // Without a league title only the game name is shown; otherwise the two are joined as
        // "game | league".
        if (article.getLeague_title() != null) {
            mTvNewsType.setText(article.getGame_name() + " | " + article.getLeague_title());
        } else {
            mTvNewsType.setText(article.getGame_name());
        }
        GlideRequestFactory.requestsFor(this)
                .load(article.getAvatarWrapper())
                .applyAvatarOptions()
                .into(mAvatar);
        mNickName.setText(article.getNickname());
        mTvLevel.setText("Lv." + article.getLevel());
        mTvLikeNum.setText(String.valueOf(article.getPraiseCount()));
        mTvLikeNum.setSelected(article.isPraise());
        mTvCommentNum.setText(article.getCommentNum());
        String htmlStr = HtmlContentFormatter.getInstance().convert(article.getContent());
        // 展示
        mWeb.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
        // When getInfo_lock() returns 1 the comment container is hidden, but the fragment below is
        // still added.
        if (article.getInfo_lock() == 1) {
            mContent.setVisibility(View.GONE);
        }
        // A new fragment is added each time an article is delivered. The sort click and the dialog
        // both hold this instance.
        CommentListFragment fragment = CommentListFragment.newInstance(newsInfoId, newsClassifyId);
        getSupportFragmentManager().beginTransaction().add(R.id.comment_fragment, fragment).commit();
        mTvLikeNum.setOnClickListener(this::onLikeClicked);
        mTvSort.setSelected(false);
        mTvSort.setOnClickListener(v -> onSortClicked(fragment, v));
        commentDialog = new CommentInputDialog(fragment, this);
        commentDialog.setTarget(newsInfoId, newsClassifyId);
        mTvComment.setOnClickListener(this::onCommentButtonClicked);
    }

    private void onLikeClicked(View view) {
        // Asks for the opposite of the current like state; successful() flips the view once the
        // presenter reports back.
        presenter.togglePraise(article.getInfoId(), article.getClassifyId(), !mTvLikeNum.isSelected());
    }

    /**
     * Flips the toggle's look, reloads the comments with the stored order, then flips the stored
     * order. The first tap shows selected and sends false; the second shows unselected and sends
     * true.
     */
    private void onSortClicked(CommentListFragment fragment, View view) {
        mTvSort.setSelected(!mTvSort.isSelected());
        fragment.refreshComments(nextSortDesc);
        nextSortDesc = !nextSortDesc;
    }

    private void onCommentButtonClicked(View view) {
        commentDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity's own teardown; it must not be used after this.
        mWeb.destroy();
        super.onDestroy();
    }

    @Override
    public void successful() {
        //点贊
        mTvLikeNum.setSelected(!mTvLikeNum.isSelected());
        // trim drops spaces around the shown count before parsing, so " 7 " reads as 7. It becomes
        // 8 on a like or 6 on an unlike.
        int praiseNum = Integer.valueOf(mTvLikeNum.getText().toString().trim()) + (!mTvLikeNum.isSelected() ? -1 : 1);
        mTvLikeNum.setText(String.valueOf(praiseNum));
    }

    @Override
    public void onReplyRequested(int commentId, int uid, String userName) {
        // Reached when a reply is tapped in the list, because this activity was passed to the
        // dialog as its ReplyRequestView. It only runs after onArticleDetailLoaded has created
        // commentDialog.
        commentDialog.setReplyTarget(commentId, uid, userName);
        commentDialog.show();
    }
}
