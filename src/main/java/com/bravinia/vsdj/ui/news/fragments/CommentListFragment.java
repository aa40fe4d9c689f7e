/*
 * Shows a paged, pull-to-refresh list of comments for one news item and turns taps on each comment
 * into liking, replying, opening its reply list or sharing. newInstance stores the news and
 * classify ids as arguments, and initData reads them back. initData then wires the adapter and
 * refresh layout, hands a ListStateHelper to the presenter and asks it to load and refresh. The
 * presenter reports back through successful, onCommentLoaded and showLoading. A like tap records
 * its row in pendingLikePosition, so that successful can flip that row's liked flag once the
 * request succeeds.
 */
package com.bravinia.vsdj.ui.news.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.CommentContract;
import com.bravinia.vsdj.contracts.CommentListContract;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.data.entities.CommentEntity;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.dialog.ShareDialog;
import com.bravinia.vsdj.ui.news.activities.ReplyListActivity;
import com.bravinia.vsdj.ui.news.adapter.CommentListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class CommentListFragment extends BaseRequestFragment<CommentListContract.Presenter>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, CommentListContract.CommentListView, OnRefreshLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private CommentListAdapter commentAdapter;

    /**
     * The keys stored here must match the ones initData reads; a missing key would make getInt
     * return 0.
     */
    public static CommentListFragment newInstance(int newsInfoId, int newsClassifyId) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("news_info_id", newsInfoId);
        bundle.putInt("news_classify_id", newsClassifyId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int newsInfoId = bundle.getInt("news_info_id");
        int newsClassify = bundle.getInt("news_classify_id");
        commentAdapter = new CommentListAdapter();
        mRecyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The helper links the recycler view and refresh layout to the presenter's list state and
        // uses light-themed layouts for the no-more and empty cases.
        presenter.bindListView(new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this).setNoMoreLayout(R.layout.common_layout_state_not_more_light).setEmptyLayout(R.layout.common_empty_wrap_light));
        // The ids go to the presenter before the first refresh is requested.
        presenter.loadComments(newsInfoId, newsClassify);
        presenter.refresh();
    }

    /**
     * Lets a caller reload the comments in a chosen order; the flag is passed to the presenter
     * unchanged.
     */
    public void refreshComments(boolean desc) {
        presenter.refreshComments(desc);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_layout_smart_refresh_recycler_view;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommentEntity commentEntity = commentAdapter.getItem(position);
        if (view.getId() == R.id.like) {
            //点赞或取消点赞
            pendingLikePosition = position;
            // The request asks for the opposite of the current state, so a liked comment sends
            // false; successful later reads the stored position back.
            presenter.praiseComment(commentEntity.getId(), !commentEntity.isLiked());
        } else if (view.getId() == R.id.reply_container) {
            //回复列表
            startActivity(ReplyListActivity.createIntent(view.getContext(), commentEntity));
        } else if (view.getId() == R.id.reply) {
            //回复评论
            CommentContract.ReplyRequestView replyView = (CommentContract.ReplyRequestView) getActivity();
            // The hosting activity must implement CommentContract.ReplyRequestView, or this cast
            // throws ClassCastException; it receives the comment's id, author uid and nickname.
            replyView.onReplyRequested(commentEntity.getId(), commentEntity.getUid(), commentEntity.getNickname());
        } else if (view.getId() == R.id.share) {
            // 分享
            ShareDialog shareDialog = new ShareDialog(getActivity());
            // The share content comes from fixed string resources, not from the tapped comment.
            shareDialog.show(new ShareDialog.ShareParams(
                    getString(R.string.common_share_title),
                    getString(R.string.common_share_url),
                    getString(R.string.common_share_desc),
                    getString(R.string.common_share_image)
            ));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap anywhere else on a row opens the same reply list as the reply container.
        CommentEntity commentEntity = commentAdapter.getItem(position);
        startActivity(ReplyListActivity.createIntent(view.getContext(), commentEntity));
    }

    @Override
    public void onCommentLoaded(CommentEntity commentEntity) {
        // A newly loaded comment triggers a full list refresh rather than a local insert.
        presenter.refresh();
    }

    /**
     * Set only by a like tap in onItemChildClick and 0 until then; successful uses it to find the
     * row to update.
     */
    private int pendingLikePosition;

    @Override
    public void successful() {
        //点赞成功,更新list的状态
        CommentEntity commentEntity = commentAdapter.getItem(pendingLikePosition);
        // Toggles the local flag without reloading, e.g. a liked comment becomes unliked, and then
        // redraws only that row.
        commentEntity.setLike(!commentEntity.isLiked());
        commentAdapter.notifyItemChanged(pendingLikePosition);
    }

    @Override
    public void showLoading() {
        // only show the loading state while the list is still empty
        if (commentAdapter == null || commentAdapter.getData().isEmpty()) {
            // The null check covers calls that arrive before initData has created the adapter.
            super.showLoading();
        }
    }

    @Override
    public void onAnewRequestNetwork() {
        // A retry from the base fragment's error state restarts loading with a refresh.
        presenter.refresh();
    }
}
