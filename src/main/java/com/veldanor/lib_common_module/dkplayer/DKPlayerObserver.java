/*
 * Links one VideoView's playback to a lifecycle owner: once this observer is added to a lifecycle,
 * its resume, pause and destroy events call resume, pause and release on the view passed in. The
 * view is therefore paused while hidden and releases its player when the owner is destroyed.
 */
package com.veldanor.lib_common_module.dkplayer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dueeeke.videoplayer.player.VideoView;

public class DKPlayerObserver implements LifecycleObserver {

    private final VideoView mVideoView;

    public DKPlayerObserver(VideoView videoView) {
        this.mVideoView = videoView;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        mVideoView.resume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        mVideoView.pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mVideoView.release();
    }
}
