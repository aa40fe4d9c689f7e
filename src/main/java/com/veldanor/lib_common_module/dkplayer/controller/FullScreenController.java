/*
 * Replaces the standard controller's click handling and adjusts its layout for a player shown as a
 * full-screen page. Clicks are sorted by view id. The back and stop buttons close the hosting
 * activity, and reaching the full-screen state hides one control and pads another on the right.
 */
package com.veldanor.lib_common_module.dkplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

public class FullScreenController extends StandardVideoController {
    public FullScreenController(Context context) {
        super(context);
    }

    public FullScreenController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * super.onClick is not called, so only the ids listed here react and any other clickable child
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.veldanor.lib_common_module.R.id.back || id == com.veldanor.lib_common_module.R.id.stop_fullscreen) {
            // Both buttons finish the activity found from this view's context instead of returning
            // to an inline player.
            Activity activity = PlayerUtils.scanForActivity(getContext());
            activity.finish();
        } else if (id == com.veldanor.lib_common_module.R.id.fullscreen) {
            doStartStopFullScreen();
        } else if (id == com.veldanor.lib_common_module.R.id.lock) {
            tU();
        } else if (id == com.veldanor.lib_common_module.R.id.iv_play || id == com.veldanor.lib_common_module.R.id.thumb) {
            doPauseResume();
        } else if (id == com.veldanor.lib_common_module.R.id.iv_replay || id == com.veldanor.lib_common_module.R.id.iv_refresh) {
            mMediaPlayer.replay(true);
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        // This runs after super.setPlayerState, so these settings are applied last for the
        // full-screen state; dp2px(10) gives 30 px on a density-3 screen.
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            //全屏时隐藏该控件并设置右侧间距
            ayX.setVisibility(View.GONE);
            ayY.setPadding(0, 0, PlayerUtils.dp2px(getContext(), 10), 0);
        }
    }

}
