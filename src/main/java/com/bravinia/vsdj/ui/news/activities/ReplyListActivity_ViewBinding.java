/*
 * Fills the activity's view fields by looking up each id in the given root view and checking its
 * type, and clears them again on unbind. Binding and unbinding are meant to happen once each per
 * instance.
 */
package com.bravinia.vsdj.ui.news.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReplyListActivity_ViewBinding implements Unbinder {
  private ReplyListActivity target;

  /**
   * Each lookup fails with an error that names the field if the id is missing or the view has
   * another type, so the layout must contain all nine views.
   */
  public ReplyListActivity_ViewBinding(ReplyListActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_backtrack, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mAction'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mIvSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'mIvSend'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ReplyListActivity target = this.target;
    // A second unbind throws, because target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound view so the activity no longer holds references to them after unbinding.
    target.mBack = null;
    target.mTitle = null;
    target.mAction = null;
    target.mTvCommentNum = null;
    target.mTvLikeNum = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTvComment = null;
    target.mIvSend = null;
  }
}
