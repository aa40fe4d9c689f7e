/*
 * Shows a detail screen that compares two teams. The caller packs the analysis models and the team
 * list into an Intent with newIntent, and initData unpacks them: the first team's logo and name go
 * on the left, the second team's on the right, and the analysis models fill the RecyclerView
 * through MilitaryAnalysisAdapter.
 */
package com.bravinia.vsdj.ui.match.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.MilitaryAnalysisModel;
import com.bravinia.vsdj.model.TeamModel;
import com.bravinia.vsdj.ui.core.BaseActivity;
import com.bravinia.vsdj.ui.match.adapter.MilitaryAnalysisAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecentPerformanceDetailsActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.iv_left_team)
  ImageView mIvLeftTeam;
  @BindView(R.id.iv_right_team)
  ImageView mIvRightTeam;
  @BindView(R.id.iv_backtrack)
  ImageView mIvBacktrack;
  @BindView(R.id.tv_left_team_name)
  TextView mTvLeftTeamName;
  @BindView(R.id.tv_right_team_name)
  TextView mTvRightTeamName;
  @BindView(R.id.rv_military_analysis)
  RecyclerView mRvMilitaryAnalysis;

  public static Intent newIntent(Context context,
                                 List<MilitaryAnalysisModel> militaryAnalysisModels,
                                 List<TeamModel> teamModelList) {
    Intent intent = new Intent(context, RecentPerformanceDetailsActivity.class);
    // The lists are copied into ArrayLists because the Parcelable list extra needs that type.
    // Passing a null list throws NullPointerException here.
    intent.putParcelableArrayListExtra("MODEL_LIST", new ArrayList<>(militaryAnalysisModels));
    intent.putParcelableArrayListExtra("team_list_model", new ArrayList<>(teamModelList));
    return intent;
  }

  @Override
  protected int getBackgroundColor() {
    return Color.WHITE;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.match_activity_recent_performance;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    mTvTitle.setText("详细数据");
    mIvBacktrack.setOnClickListener(this::onBackClick);
    // The team list must hold at least two entries. With only one entry, the get(1) call below
    // throws IndexOutOfBoundsException, and if the extra is missing the list is null.
    List<TeamModel> listExtra = getIntent().getParcelableArrayListExtra("team_list_model");

    TeamModel teamModel = listExtra.get(0);
    GlideRequestFactory.requestsFor(mIvLeftTeam).load(teamModel.getLogo()).applyDefaultOptions().into(mIvLeftTeam);
    mTvLeftTeamName.setText(teamModel.getName());

    // Only indexes 0 and 1 are read, so any further teams are never shown.
    teamModel = listExtra.get(1);
    GlideRequestFactory.requestsFor(mIvRightTeam).load(teamModel.getLogo()).applyDefaultOptions().into(mIvRightTeam);
    mTvRightTeamName.setText(teamModel.getName());

    // Reads the list under the same key newIntent used. The adapter receives it as it is, and that
    // includes null when the extra is absent.
    List<MilitaryAnalysisModel> modelList = getIntent().getParcelableArrayListExtra("MODEL_LIST");
    MilitaryAnalysisAdapter adapter = new MilitaryAnalysisAdapter(modelList);
    mRvMilitaryAnalysis.setAdapter(adapter);
  }

  private void onBackClick(View view) {
    onBackPressed();
  }
}
