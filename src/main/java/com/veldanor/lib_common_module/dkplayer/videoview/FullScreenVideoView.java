/*
 * A VideoView that plays in landscape full screen. Each start of playback first turns the hosting
 * activity to landscape and enters full screen. Portrait orientation callbacks are ignored, and
 * the view does not handle the back key.
 */
package com.veldanor.lib_common_module.dkplayer.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

public class FullScreenVideoView extends VideoView {
    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 进入横屏全屏播放
     */
    public void startLandscapeFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Without an activity, neither the orientation nor the full-screen state changes, but
        // startPlay still goes on to super.startPlay.
        if (activity == null) return;
        //转向
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        startFullScreen();
    }

    @Override
    protected void startPlay() {
        // This is called before super.startPlay, so the view is already landscape and full screen
        // when playback begins.
        startLandscapeFullScreen();
        super.startPlay();
    }

    @Override
    protected void onOrientationPortrait(Activity activity) {
        //屏蔽屏幕方向监听导致的竖屏方向切换
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onBackPressed() {
        // Returns false without calling super, so VideoView's own back-key handling never runs.
        return false;
    }
}
