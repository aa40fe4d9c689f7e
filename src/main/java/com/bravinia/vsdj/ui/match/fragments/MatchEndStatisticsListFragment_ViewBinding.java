/*
 * Binds the fragment's view fields to views in the inflated layout and clears them again. The
 * constructor resolves each required id in source and assigns it to target. unbind then sets the
 * same fields to null and drops the target, so it can succeed only once per binding.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.weiget.EconomicComparisonView;

public class MatchEndStatisticsListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private MatchEndStatisticsListFragment target;

  public MatchEndStatisticsListFragment_ViewBinding(MatchEndStatisticsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and its message names the field from the description string. All seventeen
    // annotated fields are assigned, in an order unrelated to their declaration.
    target.mIvLeftTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_left_team_logo, "field 'mIvLeftTeamLogo'", ImageView.class);
    target.mTvLeftTeamName = Utils.findRequiredViewAsType(source, R.id.tv_left_team_name, "field 'mTvLeftTeamName'", TextView.class);
    target.mTvLeftTeamKillNum = Utils.findRequiredViewAsType(source, R.id.tv_left_team_kill_num, "field 'mTvLeftTeamKillNum'", TextView.class);
    target.mTvRightTeamKillNum = Utils.findRequiredViewAsType(source, R.id.tv_right_team_kill_num, "field 'mTvRightTeamKillNum'", TextView.class);
    target.mIvRightTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_right_team_logo, "field 'mIvRightTeamLogo'", ImageView.class);
    target.mTvRightTeamName = Utils.findRequiredViewAsType(source, R.id.tv_right_team_name, "field 'mTvRightTeamName'", TextView.class);
    target.mTvLeftTeamMoney = Utils.findRequiredViewAsType(source, R.id.tv_left_team_money, "field 'mTvLeftTeamMoney'", TextView.class);
    target.mTvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    target.mTvRightTeamMoney = Utils.findRequiredViewAsType(source, R.id.tv_right_team_money, "field 'mTvRightTeamMoney'", TextView.class);
    target.mEconomicComparison = Utils.findRequiredViewAsType(source, R.id.economic_comparison, "field 'mEconomicComparison'", EconomicComparisonView.class);
    target.mTvLeftBigDragons = Utils.findRequiredViewAsType(source, R.id.tv_left_big_dragons, "field 'mTvLeftBigDragons'", TextView.class);
    target.mTvLeftSmallDragons = Utils.findRequiredViewAsType(source, R.id.tv_left_small_dragons, "field 'mTvLeftSmallDragons'", TextView.class);
    target.mTvLeftPagoda = Utils.findRequiredViewAsType(source, R.id.tv_left_pagoda, "field 'mTvLeftPagoda'", TextView.class);
    target.mTvRightPagoda = Utils.findRequiredViewAsType(source, R.id.tv_right_pagoda, "field 'mTvRightPagoda'", TextView.class);
    target.mTvRightSmallDragons = Utils.findRequiredViewAsType(source, R.id.tv_right_small_dragons, "field 'mTvRightSmallDragons'", TextView.class);
    target.mTvRightBigDragons = Utils.findRequiredViewAsType(source, R.id.tv_right_big_dragons, "field 'mTvRightBigDragons'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MatchEndStatisticsListFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields must not be used after this; each is null until a new binding is
    // made.
    target.mIvLeftTeamLogo = null;
    target.mTvLeftTeamName = null;
    target.mTvLeftTeamKillNum = null;
    target.mTvRightTeamKillNum = null;
    target.mIvRightTeamLogo = null;
    target.mTvRightTeamName = null;
    target.mTvLeftTeamMoney = null;
    target.mTvMatchTime = null;
    target.mTvRightTeamMoney = null;
    target.mEconomicComparison = null;
    target.mTvLeftBigDragons = null;
    target.mTvLeftSmallDragons = null;
    target.mTvLeftPagoda = null;
    target.mTvRightPagoda = null;
    target.mTvRightSmallDragons = null;
    target.mTvRightBigDragons = null;
    target.mRecyclerView = null;
  }
}
