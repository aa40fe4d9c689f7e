/*
 * Connects each view field of ForecastDetailsActivity to the view with the matching id inside a
 * given root view, and later clears those fields. The constructor does every lookup at once, so
 * each id must be present in the layout with the declared type. unbind releases the activity and
 * its views and may run only once per binding.
 */
package com.bravinia.vsdj.ui.match.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class ForecastDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ForecastDetailsActivity target;

  public ForecastDetailsActivity_ViewBinding(ForecastDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is of
    // another class, so the layout and the field types must change together.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mIvLeftTeam = Utils.findRequiredViewAsType(source, R.id.iv_left_team, "field 'mIvLeftTeam'", ImageView.class);
    target.mTvLeftTeam = Utils.findRequiredViewAsType(source, R.id.tv_left_team, "field 'mTvLeftTeam'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mIvRightTeam = Utils.findRequiredViewAsType(source, R.id.iv_right_team, "field 'mIvRightTeam'", ImageView.class);
    target.mTvRightTeam = Utils.findRequiredViewAsType(source, R.id.tv_right_team, "field 'mTvRightTeam'", TextView.class);
    target.mTvNameLarge = Utils.findRequiredViewAsType(source, R.id.tv_name_large, "field 'mTvNameLarge'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlPredictionLabel = Utils.findRequiredViewAsType(source, R.id.ll_prediction_label, "field 'mLlPredictionLabel'", LinearLayout.class);
    target.mTvRecommendedReason = Utils.findRequiredViewAsType(source, R.id.tv_recommended_reason, "field 'mTvRecommendedReason'", TextView.class);
  }

  @Override
  public void unbind() {
    var target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity.
    this.target = null;

    // Nulling the fields lets the views be collected; the activity must not touch them after this.
    target.mTvName = null;
    target.mTvDate = null;
    target.mIvAvatar = null;
    target.mTvFollow = null;
    target.mIvLeftTeam = null;
    target.mTvLeftTeam = null;
    target.mTvUsername = null;
    target.mIvRightTeam = null;
    target.mTvRightTeam = null;
    target.mTvNameLarge = null;
    target.mTvSignature = null;
    target.mRecyclerView = null;
    target.mLlPredictionLabel = null;
    target.mTvRecommendedReason = null;
  }
}
