/*
 * Wires each MatchAnalysisFragment view field to its view in the inflated root when constructed,
 * and clears every one of them on unbind. All lookups are required, so construction must follow
 * inflation of the fragment's layout and fails at once on a missing id. The target reference
 * doubles as the bound flag: set while bound, null once cleared. The fragment's callbacks depend
 * on these fields, which are non-null only between construction and unbind.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.weiget.EnhanceRadioGroup;
import com.bravinia.vsdj.weiget.RadarView;

public class MatchAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound; null means unbind has already run.
   */
  private MatchAnalysisFragment target;

  public MatchAnalysisFragment_ViewBinding(MatchAnalysisFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view's type differs, and the quoted string
    // names the field in that error.
    target.mRadioGroupMilitary = Utils.findRequiredViewAsType(source, R.id.radio_group_military, "field 'mRadioGroupMilitary'", EnhanceRadioGroup.class);
    target.mRvMilitaryAnalysis = Utils.findRequiredViewAsType(source, R.id.rv_military_analysis, "field 'mRvMilitaryAnalysis'", RecyclerView.class);
    target.mRvLeftAlternate = Utils.findRequiredViewAsType(source, R.id.rv_left_alternate, "field 'mRvLeftAlternate'", RecyclerView.class);
    target.mRvRightAlternate = Utils.findRequiredViewAsType(source, R.id.rv_right_alternate, "field 'mRvRightAlternate'", RecyclerView.class);
    target.mIvLeftCurrentMember = Utils.findRequiredViewAsType(source, R.id.iv_left_current_member, "field 'mIvLeftCurrentMember'", ImageView.class);
    target.mIvRightCurrentMember = Utils.findRequiredViewAsType(source, R.id.iv_right_current_member, "field 'mIvRightCurrentMember'", ImageView.class);
    // Fields declared as plain View use findRequiredView, which checks only that the id exists, so
    // any view type in the layout is accepted.
    target.mLayoutLeftCurrentMember = Utils.findRequiredView(source, R.id.layout_left_current_member, "field 'mLayoutLeftCurrentMember'");
    target.mLayoutRightCurrentMember = Utils.findRequiredView(source, R.id.layout_right_current_member, "field 'mLayoutRightCurrentMember'");
    target.mLayoutHero = Utils.findRequiredView(source, R.id.layout_hero, "field 'mLayoutHero'");
    target.mRvLeftHero = Utils.findRequiredViewAsType(source, R.id.rv_left_hero, "field 'mRvLeftHero'", RecyclerView.class);
    target.mRvRightHero = Utils.findRequiredViewAsType(source, R.id.rv_right_hero, "field 'mRvRightHero'", RecyclerView.class);
    target.mRvTeamContrast = Utils.findRequiredViewAsType(source, R.id.rv_team_contrast, "field 'mRvTeamContrast'", RecyclerView.class);
    target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radar_view, "field 'mRadarView'", RadarView.class);
    target.mTvLeftMemberName = Utils.findRequiredViewAsType(source, R.id.tv_left_member_name, "field 'mTvLeftMemberName'", TextView.class);
    target.mTvRightMemberName = Utils.findRequiredViewAsType(source, R.id.tv_right_member_name, "field 'mTvRightMemberName'", TextView.class);
    target.mLayoutRecentPerformance = Utils.findRequiredViewAsType(source, R.id.layout_recent_performance, "field 'mLayoutRecentPerformance'", LinearLayout.class);
    target.mRvLeftAnalysisRate = Utils.findRequiredViewAsType(source, R.id.rv_left_analysis_rate, "field 'mRvLeftAnalysisRate'", RecyclerView.class);
    target.mRvRightAnalysisRate = Utils.findRequiredViewAsType(source, R.id.rv_right_analysis_rate, "field 'mRvRightAnalysisRate'", RecyclerView.class);
    target.mTvLeftLastSubstituteDate = Utils.findRequiredViewAsType(source, R.id.tv_left_last_substitute_date, "field 'mTvLeftLastSubstituteDate'", TextView.class);
    target.mTvRightLastSubstituteDate = Utils.findRequiredViewAsType(source, R.id.tv_right_last_substitute_date, "field 'mTvRightLastSubstituteDate'", TextView.class);
    target.mRadioGroupComparison = Utils.findRequiredViewAsType(source, R.id.radio_group_comparison, "field 'mRadioGroupComparison'", EnhanceRadioGroup.class);
    target.mRvMilitaryComparison = Utils.findRequiredViewAsType(source, R.id.rv_military_comparison, "field 'mRvMilitaryComparison'", RecyclerView.class);
    // The switch controls are declared as View, so the layout may use any view type for them.
    target.mIvLeftSwitchMember = Utils.findRequiredView(source, R.id.iv_left_switch_member, "field 'mIvLeftSwitchMember'");
    target.mIvRightSwitchMember = Utils.findRequiredView(source, R.id.iv_right_switch_member, "field 'mIvRightSwitchMember'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before the view fields are cleared, so
    // a repeated unbind throws instead of clearing twice.
    MatchAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor set; a field added to the constructor needs a
    // matching line here or it keeps its view after unbind.
    target.mRadioGroupMilitary = null;
    target.mRvMilitaryAnalysis = null;
    target.mRvLeftAlternate = null;
    target.mRvRightAlternate = null;
    target.mIvLeftCurrentMember = null;
    target.mIvRightCurrentMember = null;
    target.mLayoutLeftCurrentMember = null;
    target.mLayoutRightCurrentMember = null;
    target.mLayoutHero = null;
    target.mRvLeftHero = null;
    target.mRvRightHero = null;
    target.mRvTeamContrast = null;
    target.mRadarView = null;
    target.mTvLeftMemberName = null;
    target.mTvRightMemberName = null;
    target.mLayoutRecentPerformance = null;
    target.mRvLeftAnalysisRate = null;
    target.mRvRightAnalysisRate = null;
    target.mTvLeftLastSubstituteDate = null;
    target.mTvRightLastSubstituteDate = null;
    target.mRadioGroupComparison = null;
    target.mRvMilitaryComparison = null;
    target.mIvLeftSwitchMember = null;
    target.mIvRightSwitchMember = null;
  }
}
