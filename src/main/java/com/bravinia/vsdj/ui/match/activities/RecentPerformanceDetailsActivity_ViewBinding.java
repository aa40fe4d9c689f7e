/*
 * Looks up RecentPerformanceDetailsActivity's seven views by id in the inflated layout and stores
 * each in the matching activity field: the title, the back button, the two team logos and names,
 * and the analysis list. unbind() nulls all of them and drops the activity reference.
 */
package com.bravinia.vsdj.ui.match.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class RecentPerformanceDetailsActivity_ViewBinding implements Unbinder {
  private RecentPerformanceDetailsActivity target;

  public RecentPerformanceDetailsActivity_ViewBinding(RecentPerformanceDetailsActivity target,
      View source) {
    this.target = target;

    // Every view is required. If any id is missing from the layout or names a view of another
    // type, construction throws and the fields after it stay unset.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLeftTeam = Utils.findRequiredViewAsType(source, R.id.iv_left_team, "field 'mIvLeftTeam'", ImageView.class);
    target.mIvRightTeam = Utils.findRequiredViewAsType(source, R.id.iv_right_team, "field 'mIvRightTeam'", ImageView.class);
    target.mIvBacktrack = Utils.findRequiredViewAsType(source, R.id.iv_backtrack, "field 'mIvBacktrack'", ImageView.class);
    target.mTvLeftTeamName = Utils.findRequiredViewAsType(source, R.id.tv_left_team_name, "field 'mTvLeftTeamName'", TextView.class);
    target.mTvRightTeamName = Utils.findRequiredViewAsType(source, R.id.tv_right_team_name, "field 'mTvRightTeamName'", TextView.class);
    target.mRvMilitaryAnalysis = Utils.findRequiredViewAsType(source, R.id.rv_military_analysis, "field 'mRvMilitaryAnalysis'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecentPerformanceDetailsActivity target = this.target;
    // Guards against a second unbind(), which would otherwise silently repeat the clearing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mIvLeftTeam = null;
    target.mIvRightTeam = null;
    target.mIvBacktrack = null;
    target.mTvLeftTeamName = null;
    target.mTvRightTeamName = null;
    target.mRvMilitaryAnalysis = null;
  }
}
