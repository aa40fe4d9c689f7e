/*
 * Binds the match replay score fragment's views by resource id and later releases them, in the
 * form ButterKnife uses for an Unbinder. The constructor takes the fragment and the root view it
 * inflated. It looks up each view by id and stores it in the fragment field of the same name.
 * unbind reverses this by nulling the same fields. The held target is the only state: it is set
 * once in the constructor and cleared by the first unbind, so the two calls must come in that
 * order and unbind may run only once.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.weiget.EconomicComparisonView;
import com.bravinia.vsdj.weiget.EnhanceRadioGroup;

/**
 * Implements Unbinder so the owner can keep this object and call unbind when its view goes away.
 * The class depends on the exact field names and types of MatchReplayScoreFragment, so renaming or
 * retyping any of those fields breaks it.
 */
public class MatchReplayScoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null here as the sign that the
   * bindings were already cleared.
   */
  private MatchReplayScoreFragment target;

  /**
   * source must be the root of an inflated layout that holds every id below.
   * Utils.findRequiredViewAsType searches source for the id, casts the view to the given class,
   * and throws IllegalStateException when the view is missing or of another type. The quoted text
   * only names the field in that message. A single bad id fails the whole construction, and fields
   * assigned before the failure stay set on the fragment.
   */
  public MatchReplayScoreFragment_ViewBinding(MatchReplayScoreFragment target, View source) {
    this.target = target;

    target.mIvLeftTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_left_team_logo, "field 'mIvLeftTeamLogo'", ImageView.class);
    // The scroll container is bound as androidx NestedScrollView, so the layout must use that
    // class or a subclass at nested_scroll for the cast to pass.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvLeftTeamName = Utils.findRequiredViewAsType(source, R.id.tv_left_team_name, "field 'mTvLeftTeamName'", TextView.class);
    target.mTvMatchReplay = Utils.findRequiredViewAsType(source, R.id.tv_match_replay, "field 'mTvMatchReplay'", TextView.class);
    target.mTvLeftTeamKillNum = Utils.findRequiredViewAsType(source, R.id.tv_left_team_kill_num, "field 'mTvLeftTeamKillNum'", TextView.class);
    target.mTvRightTeamKillNum = Utils.findRequiredViewAsType(source, R.id.tv_right_team_kill_num, "field 'mTvRightTeamKillNum'", TextView.class);
    target.mIvRightTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_right_team_logo, "field 'mIvRightTeamLogo'", ImageView.class);
    target.mTvRightTeamName = Utils.findRequiredViewAsType(source, R.id.tv_right_team_name, "field 'mTvRightTeamName'", TextView.class);
    // The MVP ids are tv_team_left_mvp and tv_team_right_mvp, with the words in a different order
    // from the field names, so searching the layout by the field name will not find them.
    target.mTvLeftTeamMvp = Utils.findRequiredViewAsType(source, R.id.tv_team_left_mvp, "field 'mTvLeftTeamMvp'", TextView.class);
    target.mTvRightTeamMvp = Utils.findRequiredViewAsType(source, R.id.tv_team_right_mvp, "field 'mTvRightTeamMvp'", TextView.class);
    target.mTvBackPot = Utils.findRequiredViewAsType(source, R.id.tv_back_pot, "field 'mTvBackPot'", TextView.class);
    target.mIvBackPot = Utils.findRequiredViewAsType(source, R.id.iv_back_pot, "field 'mIvBackPot'", ImageView.class);
    target.mIvMvp = Utils.findRequiredViewAsType(source, R.id.iv_mvp, "field 'mIvMvp'", ImageView.class);
    target.mTvMvp = Utils.findRequiredViewAsType(source, R.id.tv_mvp, "field 'mTvMvp'", TextView.class);
    target.mTvLeftTeamMoney = Utils.findRequiredViewAsType(source, R.id.tv_left_team_money, "field 'mTvLeftTeamMoney'", TextView.class);
    target.mTvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    target.mTvRightTeamMoney = Utils.findRequiredViewAsType(source, R.id.tv_right_team_money, "field 'mTvRightTeamMoney'", TextView.class);
    // A project widget from the weiget package; the layout must declare this class, or a subclass
    // of it, at economic_comparison.
    target.mEconomicComparison = Utils.findRequiredViewAsType(source, R.id.economic_comparison, "field 'mEconomicComparison'", EconomicComparisonView.class);
    target.mTvLeftBigDragons = Utils.findRequiredViewAsType(source, R.id.tv_left_big_dragons, "field 'mTvLeftBigDragons'", TextView.class);
    target.mTvLeftSmallDragons = Utils.findRequiredViewAsType(source, R.id.tv_left_small_dragons, "field 'mTvLeftSmallDragons'", TextView.class);
    target.mTvLeftPagoda = Utils.findRequiredViewAsType(source, R.id.tv_left_pagoda, "field 'mTvLeftPagoda'", TextView.class);
    target.mTvRightPagoda = Utils.findRequiredViewAsType(source, R.id.tv_right_pagoda, "field 'mTvRightPagoda'", TextView.class);
    target.mTvRightSmallDragons = Utils.findRequiredViewAsType(source, R.id.tv_right_small_dragons, "field 'mTvRightSmallDragons'", TextView.class);
    target.mTvRightBigDragons = Utils.findRequiredViewAsType(source, R.id.tv_right_big_dragons, "field 'mTvRightBigDragons'", TextView.class);
    // Twelve image views follow, six per side, in mirrored order. The left side runs first big
    // dragons, first small dragons, kill 10, kill 5, first blood and first pagoda. The right side
    // runs the same kinds in reverse.
    target.mIvLeftFirstBigDragons = Utils.findRequiredViewAsType(source, R.id.iv_left_first_big_dragons, "field 'mIvLeftFirstBigDragons'", ImageView.class);
    target.mIvLeftFirstSmallDragons = Utils.findRequiredViewAsType(source, R.id.iv_left_first_small_dragons, "field 'mIvLeftFirstSmallDragons'", ImageView.class);
    target.mIvLeftKill10 = Utils.findRequiredViewAsType(source, R.id.iv_left_kill_10, "field 'mIvLeftKill10'", ImageView.class);
    target.mIvLeftKill5 = Utils.findRequiredViewAsType(source, R.id.iv_left_kill_5, "field 'mIvLeftKill5'", ImageView.class);
    target.mIvLeftFirstBlood = Utils.findRequiredViewAsType(source, R.id.iv_left_first_blood, "field 'mIvLeftFirstBlood'", ImageView.class);
    target.mIvLeftFirstPagoda = Utils.findRequiredViewAsType(source, R.id.iv_left_first_pagoda, "field 'mIvLeftFirstPagoda'", ImageView.class);
    target.mIvRightFirstPagoda = Utils.findRequiredViewAsType(source, R.id.iv_right_first_pagoda, "field 'mIvRightFirstPagoda'", ImageView.class);
    target.mIvRightFirstBlood = Utils.findRequiredViewAsType(source, R.id.iv_right_first_blood, "field 'mIvRightFirstBlood'", ImageView.class);
    target.mIvRightKill5 = Utils.findRequiredViewAsType(source, R.id.iv_right_kill_5, "field 'mIvRightKill5'", ImageView.class);
    target.mIvRightKill10 = Utils.findRequiredViewAsType(source, R.id.iv_right_kill_10, "field 'mIvRightKill10'", ImageView.class);
    target.mIvRightFirstSmallDragons = Utils.findRequiredViewAsType(source, R.id.iv_right_first_small_dragons, "field 'mIvRightFirstSmallDragons'", ImageView.class);
    target.mIvRightFirstBigDragons = Utils.findRequiredViewAsType(source, R.id.iv_right_first_big_dragons, "field 'mIvRightFirstBigDragons'", ImageView.class);
    // Ban slots bind left 5 down to 1, then right 1 up to 5. Only the id decides which slot a
    // field receives; the order of these lines matters only for which lookup fails first.
    target.mIvLeftBans5 = Utils.findRequiredViewAsType(source, R.id.iv_left_bans5, "field 'mIvLeftBans5'", ImageView.class);
    target.mIvLeftBans4 = Utils.findRequiredViewAsType(source, R.id.iv_left_bans4, "field 'mIvLeftBans4'", ImageView.class);
    target.mIvLeftBans3 = Utils.findRequiredViewAsType(source, R.id.iv_left_bans3, "field 'mIvLeftBans3'", ImageView.class);
    target.mIvLeftBans2 = Utils.findRequiredViewAsType(source, R.id.iv_left_bans2, "field 'mIvLeftBans2'", ImageView.class);
    target.mIvLeftBans1 = Utils.findRequiredViewAsType(source, R.id.iv_left_bans1, "field 'mIvLeftBans1'", ImageView.class);
    target.mIvRightBans1 = Utils.findRequiredViewAsType(source, R.id.iv_right_bans1, "field 'mIvRightBans1'", ImageView.class);
    target.mIvRightBans2 = Utils.findRequiredViewAsType(source, R.id.iv_right_bans2, "field 'mIvRightBans2'", ImageView.class);
    target.mIvRightBans3 = Utils.findRequiredViewAsType(source, R.id.iv_right_bans3, "field 'mIvRightBans3'", ImageView.class);
    target.mIvRightBans4 = Utils.findRequiredViewAsType(source, R.id.iv_right_bans4, "field 'mIvRightBans4'", ImageView.class);
    target.mIvRightBans5 = Utils.findRequiredViewAsType(source, R.id.iv_right_bans5, "field 'mIvRightBans5'", ImageView.class);
    // Pick slots follow the same mirrored pattern as the bans, ten in all.
    target.mIvLeftPicks5 = Utils.findRequiredViewAsType(source, R.id.iv_left_picks5, "field 'mIvLeftPicks5'", ImageView.class);
    target.mIvLeftPicks4 = Utils.findRequiredViewAsType(source, R.id.iv_left_picks4, "field 'mIvLeftPicks4'", ImageView.class);
    target.mIvLeftPicks3 = Utils.findRequiredViewAsType(source, R.id.iv_left_picks3, "field 'mIvLeftPicks3'", ImageView.class);
    target.mIvLeftPicks2 = Utils.findRequiredViewAsType(source, R.id.iv_left_picks2, "field 'mIvLeftPicks2'", ImageView.class);
    target.mIvLeftPicks1 = Utils.findRequiredViewAsType(source, R.id.iv_left_picks1, "field 'mIvLeftPicks1'", ImageView.class);
    target.mIvRightPicks1 = Utils.findRequiredViewAsType(source, R.id.iv_right_picks1, "field 'mIvRightPicks1'", ImageView.class);
    target.mIvRightPicks2 = Utils.findRequiredViewAsType(source, R.id.iv_right_picks2, "field 'mIvRightPicks2'", ImageView.class);
    target.mIvRightPicks3 = Utils.findRequiredViewAsType(source, R.id.iv_right_picks3, "field 'mIvRightPicks3'", ImageView.class);
    target.mIvRightPicks4 = Utils.findRequiredViewAsType(source, R.id.iv_right_picks4, "field 'mIvRightPicks4'", ImageView.class);
    target.mIvRightPicks5 = Utils.findRequiredViewAsType(source, R.id.iv_right_picks5, "field 'mIvRightPicks5'", ImageView.class);
    target.mTvMatchEndStatistics = Utils.findRequiredViewAsType(source, R.id.tv_match_end_statistics, "field 'mTvMatchEndStatistics'", TextView.class);
    target.mTvMatchTalent = Utils.findRequiredViewAsType(source, R.id.tv_match_talent, "field 'mTvMatchTalent'", TextView.class);
    // EnhanceRadioGroup is another project widget; like the other custom classes, its lookup fails
    // unless the layout declares that type.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", EnhanceRadioGroup.class);
    // Two separate RecyclerViews are bound here, recycler_view and rv_playback, and they are kept
    // apart only by their ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRvPlayback = Utils.findRequiredViewAsType(source, R.id.rv_playback, "field 'mRvPlayback'", RecyclerView.class);
    // Here the field name does not follow the id: replay_content is stored in mLinearLayout, so
    // finding it in the layout means searching by the id.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.replay_content, "field 'mLinearLayout'", LinearLayout.class);
  }

  /**
   * Clears the fragment's references to the bound views so these fields no longer hold the old
   * view hierarchy.
   */
  @Override
  public void unbind() {
    // The target is copied to a local and the held reference is nulled before the fields are
    // cleared. A second call therefore finds null and throws IllegalStateException instead of
    // running again.
    MatchReplayScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here in the same order. A field added to one
    // list must also be added to the other, or it keeps pointing at an old view after unbind.
    target.mIvLeftTeamLogo = null;
    target.mNestedScrollView = null;
    target.mTvLeftTeamName = null;
    target.mTvMatchReplay = null;
    target.mTvLeftTeamKillNum = null;
    target.mTvRightTeamKillNum = null;
    target.mIvRightTeamLogo = null;
    target.mTvRightTeamName = null;
    target.mTvLeftTeamMvp = null;
    target.mTvRightTeamMvp = null;
    target.mTvBackPot = null;
    target.mIvBackPot = null;
    target.mIvMvp = null;
    target.mTvMvp = null;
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
    target.mIvLeftFirstBigDragons = null;
    target.mIvLeftFirstSmallDragons = null;
    target.mIvLeftKill10 = null;
    target.mIvLeftKill5 = null;
    target.mIvLeftFirstBlood = null;
    target.mIvLeftFirstPagoda = null;
    target.mIvRightFirstPagoda = null;
    target.mIvRightFirstBlood = null;
    target.mIvRightKill5 = null;
    target.mIvRightKill10 = null;
    target.mIvRightFirstSmallDragons = null;
    target.mIvRightFirstBigDragons = null;
    target.mIvLeftBans5 = null;
    target.mIvLeftBans4 = null;
    target.mIvLeftBans3 = null;
    target.mIvLeftBans2 = null;
    target.mIvLeftBans1 = null;
    target.mIvRightBans1 = null;
    target.mIvRightBans2 = null;
    target.mIvRightBans3 = null;
    target.mIvRightBans4 = null;
    target.mIvRightBans5 = null;
    target.mIvLeftPicks5 = null;
    target.mIvLeftPicks4 = null;
    target.mIvLeftPicks3 = null;
    target.mIvLeftPicks2 = null;
    target.mIvLeftPicks1 = null;
    target.mIvRightPicks1 = null;
    target.mIvRightPicks2 = null;
    target.mIvRightPicks3 = null;
    target.mIvRightPicks4 = null;
    target.mIvRightPicks5 = null;
    target.mTvMatchEndStatistics = null;
    target.mTvMatchTalent = null;
    target.mRadioGroup = null;
    target.mRecyclerView = null;
    target.mRvPlayback = null;
    // After this, any use of these fields on the fragment meets null until a new binding is made.
    target.mLinearLayout = null;
  }
}
