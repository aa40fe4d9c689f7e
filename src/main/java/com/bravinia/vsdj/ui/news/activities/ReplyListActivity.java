/*
 * Shows one comment in a header view above a paged list of its replies, and lets the user like,
 * share or reply to the comment or to any reply. initData takes the comment from the launching
 * intent, wires the views and adapter, then asks the presenter for the first page; the presenter
 * answers through the view callbacks below, such as showRefreshData, appendData, onNoMoreData,
 * onReplyPosted and onPraiseToggled. The fields id and uid hold the target of the next posted
 * reply, and clickedPosition holds the row whose like is pending. A reply popup must have been
 * shown before onReplyPosted runs, since that callback clears its text field and dismisses it.
 */
package com.bravinia.vsdj.ui.news.activities;

import and.fast.statelayout.StateLayout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldanor.lib_common_module.utils.SoftKeyboardUtils;
import com.veldanor.lib_common_module.popup.CustomPopupWindow;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.ReplyListContract;
import com.bravinia.vsdj.contracts.common.ProgressRequestCallback;
import com.bravinia.vsdj.contracts.presenters.ReplyListPresenter;
import com.bravinia.vsdj.data.entities.CommentEntity;
import com.bravinia.vsdj.ui.dialog.ShareDialog;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.news.adapter.CommentViewHolder;
import com.bravinia.vsdj.ui.news.adapter.ReplyListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ReplyListActivity extends BaseRequestActivity<ReplyListPresenter>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, ReplyListContract.ReplyListView, OnRefreshLoadMoreListener {
    @BindView(R.id.iv_backtrack)
    ImageView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_action)
    TextView mAction;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.iv_send)
    ImageButton mIvSend;

    CommentViewHolder headerViewHolder;
    ReplyListAdapter adapter;
    /**
     * Id of the comment the next reply answers; starts as the header comment's id and is replaced
     * when a reply row's reply button or body is tapped.
     */
    private int id;
    /**
     * User id paired with id as the reply target; set from the same entity as id each time.
     */
    private int uid;
    /**
     * Rebuilt on every showInputDialog call, so this always refers to the latest popup.
     */
    private CustomPopupWindow inputDialog;
    /**
     * Row index from the last child click, read back by onPraiseToggled when the mode is not 0.
     */
    private int clickedPosition;
    /**
     * Points at the edit field of the popup most recently built by setupInputView.
     */
    private EditText mEdit;
    private ImageButton sendButton;

    /**
     * The extra key must match the one initData reads, or presenter.comment comes back null and
     * initData fails on getUid.
     */
    public static Intent createIntent(Context context, CommentEntity commentContentEntity) {
        Intent intent = new Intent(context, ReplyListActivity.class);
        intent.putExtra("comment_model", commentContentEntity);
        return intent;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter keeps the comment so the header's like toggle and onPraiseToggled can read
        // and flip its praise state.
        presenter.comment = getIntent().getParcelableExtra("comment_model");
        uid = presenter.comment.getUid();
        id = presenter.comment.getId();
        setTitle("回复详情");
        mIvSend.setVisibility(View.VISIBLE);
        mTvCommentNum.setVisibility(View.GONE);
        mTvLikeNum.setVisibility(View.GONE);
        mBack.setOnClickListener(this::onBackClick);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Inflating with the list's parent but without attaching gives the header the parent's
        // layout params; the adapter adds it as a header on the next lines.
        View headerView = getLayoutInflater()
                .inflate(R.layout.news_item_comment_light, (ViewGroup) mRecyclerView.getParent(), false);
        headerViewHolder = new CommentViewHolder(headerView);
        headerViewHolder.displayMode = 1;
        headerViewHolder.item = presenter.comment;
        headerViewHolder.replyButton.setOnClickListener(this);
        headerViewHolder.likeText.setOnClickListener(this);
        headerViewHolder.shareButton.setOnClickListener(this);

        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration
                .setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.shape_divider_empty_line));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setHasFixedSize(true);

        // bindToRecyclerView comes before setEmptyView and addFooterView, which inflate into this
        // same RecyclerView.
        adapter = new ReplyListAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setHeaderView(headerView);
        mTvComment.setOnClickListener(this);

        // The callback is set on the presenter before attach and loadFirstPage, so the first
        // request already runs with it.
        ProgressRequestCallback loadingRequest = new ProgressRequestCallback(mContext);
        presenter.requestLifecycle = loadingRequest;
        presenter.attach(this);
        presenter.loadFirstPage();
        //监听软键盘显示和隐藏事件
        SoftKeyboardUtils
                .registerKeyboardListener(this, new SoftKeyboardUtils.KeyboardListener() {
                    @Override
                    public void onKeyboardHidden(int height) {
                        // Hiding the keyboard also closes the reply popup, so the two appear and
                        // go away together.
                        if (inputDialog != null) {
                            inputDialog.dismiss();
                        }
                    }

                    @Override
                    public void onKeyboardShown(int height) {

                    }
                });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        mTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Header buttons and the bottom comment bar share this listener; rows use onItemChildClick
        // instead.
        if (v.getId() == R.id.like) {
            // Already praised (1) sends 2, anything else sends 1; the trailing 0 makes
            // onPraiseToggled update the header instead of a row.
            int status = presenter.comment.getIs_praise() == 1 ? 2 : 1;
            presenter.praiseReply(presenter.comment.getId(), status, 0);
        } else if (v.getId() == R.id.share) {
            new ShareDialog(this).show(
                    new ShareDialog.ShareParams(getString(R.string.common_share_title),
                            getString(R.string.common_share_url),
                            getString(R.string.common_share_desc),
                            getString(R.string.common_share_image)));
        } else if ((v.getId() == R.id.reply) || (v == mTvComment)) {
            showInputDialog(null);
        }
    }

    /**
     * 显示输入评论窗口
     */
    private void showInputDialog(String hint) {
        // A new popup is built every time; the initializer runs setupInputView, which points mEdit
        // and sendButton at this popup's views.
        inputDialog = CustomPopupWindow.builder()
                .setContentView(CustomPopupWindow.inflate(this, R.layout.news_include_input_light))
                .setPopupViewInitializer(view -> setupInputView(hint, view)).setFocusable(true).setOutsideTouchable(false)
                .setAnimationStyle(R.style.common_AnimBottom).build();
        inputDialog.setFocusable(true);
        inputDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // 设置模式，调整大小
        inputDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputDialog.show();
    }

    private void setupInputView(String hint, View view) {
        mEdit = view.findViewById(R.id.edit);
        sendButton = view.findViewById(R.id.send);
        if (hint != null) {
            mEdit.setHint(hint);
        }
        SoftKeyboardUtils.showKeyboard(this, mEdit);
        sendButton.setOnClickListener(this::sendComment);
    }

    // 发表评论
    private void sendComment(View v) {
        // Only text that is empty before trimming is rejected; the trimmed content is posted to
        // the current id and uid target.
        if (TextUtils.isEmpty(mEdit.getText().toString())) {
            showToast("请输入内容!");
            return;
        }
        String content = mEdit.getText().toString().trim();
        presenter.postReply(content, id, uid);
    }

    private void showComment(CommentEntity commentContentEntity) {
        headerViewHolder.item = commentContentEntity;
        headerViewHolder.show();
    }

    @Override
    public void onCommentDetailLoaded(CommentEntity entity) {
        showComment(entity);
    }

    @Override
    public void onPraiseToggled(int mode) {
        // Mode 0 flips the header comment; any other value flips the row stored in
        // clickedPosition. For example, a like on row 3 passes 3, so row 3 is flipped and its like
        // state is redrawn.
        if (mode == 0) {
            headerViewHolder.item = presenter.comment;
            headerViewHolder.item.toggleLiked();
            headerViewHolder.updateLikeState();
        } else {
            adapter.getItem(clickedPosition).toggleLiked();
            adapter.refreshLikeState(clickedPosition);
        }
    }

    @Override
    public void onReplyPosted(CommentEntity entity) {
        mEdit.setText("");
        SoftKeyboardUtils.hideKeyboard(this, mEdit);
        inputDialog.dismiss();
        // Data index 0 holds the section header, so the new reply goes in at index 1, first below
        // it.
        adapter.getData().add(1, entity);
        adapter.notifyItemRangeChanged(1, 10);
        // Counts every item but the section header: with the header and three replies, four items,
        // the title reads 全部回复(3).
        int replyCount = adapter.getData().size() - 1;
        adapter.getItem(0).setItemTypeName(String.format("全部回复(%d)", replyCount));
        adapter.refreshSectionHeader(0);
        mRecyclerView.smoothScrollToPosition(1);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
    }

    @Override
    public void showRefreshData(List<CommentEntity> data) {
        mSmartRefreshLayout.finishRefresh();
        // Load more is turned back on here because onNoMoreData turns it off; the no-more footer
        // from that call is removed too.
        mSmartRefreshLayout.setEnableLoadMore(true);
        if (adapter.getFooterLayoutCount() > 0) {
            adapter.removeAllFooterView();
        }
        // The empty view is set only once, and only shows when the new data is empty.
        if (adapter.getEmptyViewCount() == 0) {
            adapter.setEmptyView(R.layout.common_layout_state_empty, mRecyclerView);
        }
        adapter.setNewData(data);
    }

    @Override
    public void appendData(List<CommentEntity> data) {
        mSmartRefreshLayout.finishLoadMore();
        adapter.addData(data);
    }

    @Override
    public void onNoMoreData() {
        mSmartRefreshLayout.setEnableLoadMore(false);
        // The footer check keeps repeated end-of-data calls from stacking several footers.
        if (adapter.getFooterLayoutCount() < 1) {
            View footerView = LayoutInflater.from(mRecyclerView.getContext())
                    .inflate(R.layout.common_layout_state_not_more_light, mRecyclerView, false);
            adapter.addFooterView(footerView);
        }
    }

    @Override
    public void showLoading() {
        // Ends any refresh or load-more animation still showing when a new load starts.
        mSmartRefreshLayout.closeHeaderOrFooter();
    }

    @Override
    public void showEmpty(CharSequence message) {

    }

    @Override
    public void hideLoading() {
        // stateLayout comes from the base class and may be null, so each state change checks it
        // first.
        if (stateLayout != null) {
            stateLayout.setState(StateLayout.STATE_OFFLINE);
        }
    }

    @Override
    public void failure(Throwable cause) {
        if (stateLayout != null) {
            stateLayout.setState(StateLayout.STATE_FAILURE);
        }
    }

    @Override
    public void complete() {
        // Finishes both gestures, since complete does not say which one started the request.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadFirstPage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read by position before the branches, so every branch works on the tapped
        // row.
        CommentEntity commentContentEntity = this.adapter.getItem(position);
        clickedPosition = position;
        if (view.getId() == R.id.avatar) {

        } else if (view.getId() == R.id.like) {
            // Same toggle as the header: 1 becomes 2, anything else becomes 1; position selects
            // the row in onPraiseToggled.
            int status = commentContentEntity.getIs_praise() == 1 ? 2 : 1;
            // position reaches onPraiseToggled as its mode, where a non-zero value selects the
            // row.
            presenter.praiseReply(commentContentEntity.getId(), status, position);
        } else if (view.getId() == R.id.reply) {
            // Replying to a row changes the reply target for every later send, including from the
            // header or bottom bar.
            this.uid = commentContentEntity.getUid();
            this.id = commentContentEntity.getId();
            showInputDialog("@" + commentContentEntity.getNickname() + ":");
        } else if (view.getId() == R.id.share) {
            new ShareDialog(this).show(new ShareDialog.ShareParams(getString(R.string.common_share_title),
                    getString(R.string.common_share_url), getString(R.string.common_share_desc),
                    getString(R.string.common_share_image)));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommentEntity commentContentEntity = this.adapter.getItem(position);
        // Rows without content text ignore taps; the rest open the popup aimed at that reply's
        // author.
        if (TextUtils.isEmpty(commentContentEntity.getContent())) {
            return;
        }
        this.uid = commentContentEntity.getUid();
        this.id = commentContentEntity.getId();
        showInputDialog("@" + commentContentEntity.getNickname() + ":");
    }

    @Override
    protected int getContentLayoutId() {
        // Layout for the screen body under the title bar.
        return R.layout.news_activity_reply_list;
    }

    @Override
    protected int getHeaderLayoutId() {
        // Layout for the title bar that holds mBack, mTitle and mAction.
        return R.layout.common_layout_title_bar_shadow;
    }
}
