/*
 * Shows the comment list of one news item. The item and classify ids arrive as intent extras. A
 * CommentListFragment for those ids is added to the container, and a CommentInputDialog built on
 * that fragment and this activity is aimed at the same ids. The comment entry opens the dialog
 * directly. A reply tapped in the list comes back through onReplyRequested, which sets the reply
 * target before showing the dialog.
 */
package com.bravinia.vsdj.ui.news.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.CommentContract;
import com.bravinia.vsdj.contracts.common.CommentInputDialog;
import com.bravinia.vsdj.ui.core.BaseActivity;
import com.bravinia.vsdj.ui.news.fragments.CommentListFragment;

public class CommentListActivity extends BaseActivity implements CommentContract.ReplyRequestView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_backtrack)
    ImageView mIvBacktrack;

    private CommentInputDialog commentDialog;

    /**
     * The extra keys here must match the ones initData reads; a caller that leaves them out gets
     * both ids read as -1.
     */
    public static Intent createIntent(Context context, int newsInfoId, int newsClassifyId) {
        return new Intent(context, CommentListActivity.class)
                .putExtra("news_info_id", newsInfoId)
                .putExtra("news_classify_id", newsClassifyId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        int newsInfoId = getIntent().getIntExtra("news_info_id", -1);
        int newsClassifyId = getIntent().getIntExtra("news_classify_id", -1);
        mTvTitle.setText(R.string.news_comment_list);
        //返回
        mIvBacktrack.setOnClickListener(this::onBackClicked);
        // The fragment and the dialog get the same two ids, so the input dialog is aimed at the
        // same news item as the list on screen.
        CommentListFragment fragment = CommentListFragment.newInstance(newsInfoId, newsClassifyId);
        getSupportFragmentManager().beginTransaction().add(R.id.layout_container, fragment).commit();
        // This activity is the fragment's ReplyRequestView, so a tapped reply comes back through
        // onReplyRequested.
        commentDialog = new CommentInputDialog(fragment, this);
        commentDialog.setTarget(newsInfoId, newsClassifyId);
        findViewById(R.id.layout_comment).setOnClickListener(this::onCommentEntryClicked);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.news_activity_comment_list;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onCommentEntryClicked(View view) {
        commentDialog.show();
    }

    /**
     * Points the dialog at the comment to reply to and its author, then shows it.
     */
    @Override
    public void onReplyRequested(int commentId, int uid, String userName) {
        commentDialog.setReplyTarget(commentId, uid, userName);
        commentDialog.show();
    }
}
