/*
 * Shows a titled screen that hosts one MatchReplayFragment. initData reads the title, game id and
 * series id from the launch Intent, then adds a fragment built from the two ids into the layout
 * container.
 */
package com.bravinia.vsdj.ui.match.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.ui.core.BaseActivity;
import com.bravinia.vsdj.ui.match.fragments.MatchReplayFragment;

public class MatchReplayActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.iv_backtrack)
  ImageView mIvBacktrack;

  @Override
  protected int getBackgroundColor() {
    return Color.WHITE;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.match_activity_match_replay;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    mIvBacktrack.setOnClickListener(this::onBackClick);
    mTvTitle.setText(getIntent().getStringExtra("title"));

    // A missing game_id yields -1 and a missing series_id yields null; both are passed to the
    // fragment unchecked.
    int gameId = getIntent().getIntExtra("game_id", -1);
    String seriesId = getIntent().getStringExtra("series_id");
    getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.layout_container, MatchReplayFragment.newInstance(gameId, seriesId))
        .commit();
  }

  /**
   * Calls onBackPressed() so the on-screen button behaves like the system back key.
   */
  private void onBackClick(View view) {
    onBackPressed();
  }
}
