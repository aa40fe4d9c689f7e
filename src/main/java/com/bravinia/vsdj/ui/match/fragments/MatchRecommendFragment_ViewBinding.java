/*
 * Links each @BindView field of the recommend fragment to its view, looked up by id in the given
 * root. Each lookup fails if the view is missing or has the wrong type. unbind drops the target
 * and nulls every bound field, and a second call throws because the target is already cleared.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.weiget.MatchRecommendScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MatchRecommendFragment_ViewBinding implements Unbinder {
  private MatchRecommendFragment target;

  public MatchRecommendFragment_ViewBinding(MatchRecommendFragment target, View source) {
    this.target = target;

    // Each description string names the field and is used in the error if the lookup fails.
    target.mVideoRoot = Utils.findRequiredViewAsType(source, R.id.video_root, "field 'mVideoRoot'", LinearLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mRvPlayBack = Utils.findRequiredViewAsType(source, R.id.rv_playback, "field 'mRvPlayBack'", RecyclerView.class);
    target.mButCheckIn = Utils.findRequiredViewAsType(source, R.id.but_check_in, "field 'mButCheckIn'", TextView.class);
    target.mTvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mTvLiveTitle'", TextView.class);
    target.mTvCumulative = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_check_in, "field 'mTvCumulative'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCheckInNumber = Utils.findRequiredViewAsType(source, R.id.tv_check_in_number, "field 'mTvCheckInNumber'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mMatchRecommendScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mMatchRecommendScrollView'", MatchRecommendScrollView.class);
  }

  @Override
  public void unbind() {
    MatchRecommendFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment stop holding views from a destroyed layout.
    target.mVideoRoot = null;
    target.mVideoView = null;
    target.mRvPlayBack = null;
    target.mButCheckIn = null;
    target.mTvLiveTitle = null;
    target.mTvCumulative = null;
    target.mRecyclerView = null;
    target.mTvCheckInNumber = null;
    target.mSmartRefreshLayout = null;
    target.mMatchRecommendScrollView = null;
  }
}
