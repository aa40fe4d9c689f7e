/*
 * Plays one recorded match video at full width. Callers build the launch Intent with createIntent,
 * and initData reads its two extras back: the thumbnail path is loaded into the controller's
 * thumbnail view, and the video path goes to the player, which starts at once. The player is
 * released in onDestroy.
 */
package com.bravinia.vsdj.ui.match.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.VideoView;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.StatusBarUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.layout.LayoutUtils;
import com.bravinia.vsdj.ui.core.BaseActivity;
import com.bravinia.vsdj.video.MatchLiveController;

public class MatchPlayBackActivity extends BaseActivity {

  @BindView(R.id.iv_backtrack)
  ImageView mIvBacktrack;
  @BindView(R.id.video_view)
  VideoView mVideoView;
  @BindView(R.id.video_root)
  LinearLayout mVideoRoot;

  private MatchLiveController controller;

  @Override
  protected int getBackgroundColor() {
    return getResources().getColor(R.color.black);
  }

  /**
   * The extra keys here must match the ones initData reads. A null path is not checked and reaches
   * the image loader or the player as null.
   */
  public static Intent createIntent(Context context, String thumbPath, String videoPath) {
    return new Intent(context, MatchPlayBackActivity.class)
        .putExtra("thumb_path", thumbPath)
        .putExtra("video_path", videoPath);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_match_play_back;
  }

  @Override
  protected void initStatusBar() {
    StatusBarUtils.setStatusBarColor(this, Color.BLACK);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    mIvBacktrack.setOnClickListener(this::onBackClick);
    // Sizes the video to 16:9 of its width once the container is laid out.
    mVideoRoot.post(() -> LayoutUtils.adjustHeightByRatio(mVideoRoot, mVideoView, 16, 9));
    // The controller is created and attached before the thumbnail load and start(), since the
    // thumbnail's target view is taken from the controller itself.
    controller = new MatchLiveController(this);
    mVideoView.setVideoController(controller);
    GlideRequestFactory.requestsFor(this).load(getIntent().getStringExtra("thumb_path")).applyDefaultOptions().into(controller.getThumb());
    controller.setLiveState("2");
    mVideoView.setUrl(getIntent().getStringExtra("video_path"));
    mVideoView.start();
  }

  private void onBackClick(View view) {
    finish();
  }

  @Override
  protected void onDestroy() {
    // Releases the player's resources when the screen is torn down, so playback does not outlive
    // the activity.
    mVideoView.release();
    super.onDestroy();
  }
}
