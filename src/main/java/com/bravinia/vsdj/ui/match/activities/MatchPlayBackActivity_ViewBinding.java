/*
 * Fills MatchPlayBackActivity's back button, video player and video container fields from the
 * inflated layout, and clears them on unbind(). The container and the player must both be found,
 * since initData sizes one against the other.
 */
package com.bravinia.vsdj.ui.match.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.bravinia.vsdj.R;

public class MatchPlayBackActivity_ViewBinding implements Unbinder {
  private MatchPlayBackActivity target;

  public MatchPlayBackActivity_ViewBinding(MatchPlayBackActivity target, View source) {
    this.target = target;

    target.mIvBacktrack = Utils.findRequiredViewAsType(source, R.id.iv_backtrack, "field 'mIvBacktrack'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mVideoRoot = Utils.findRequiredViewAsType(source, R.id.video_root, "field 'mVideoRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind() finds the reference already null and throws instead of clearing the fields
    // twice.
    MatchPlayBackActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBacktrack = null;
    target.mVideoView = null;
    target.mVideoRoot = null;
  }
}
