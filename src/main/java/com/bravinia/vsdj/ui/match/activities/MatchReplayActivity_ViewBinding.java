/*
 * Binds MatchReplayActivity's title text and back button from the inflated layout and clears both
 * fields on unbind(). A missing or mistyped view makes construction throw.
 */
package com.bravinia.vsdj.ui.match.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class MatchReplayActivity_ViewBinding implements Unbinder {
  private MatchReplayActivity target;

  public MatchReplayActivity_ViewBinding(MatchReplayActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBacktrack = Utils.findRequiredViewAsType(source, R.id.iv_backtrack, "field 'mIvBacktrack'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchReplayActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored reference first makes any later unbind() call throw.
    this.target = null;

    target.mTvTitle = null;
    target.mIvBacktrack = null;
  }
}
