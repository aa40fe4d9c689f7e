/*
 * Plays one video full screen in a view built in code, using the url and title passed as intent
 * extras. Playback starts in onCreate, and a lifecycle observer wrapping the view is registered so
 * the player follows the activity's lifecycle.
 */
package com.bravinia.vsdj.ui.match.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dueeeke.videoplayer.player.VideoView;
import com.veldanor.lib_common_module.dkplayer.DKPlayerObserver;
import com.veldanor.lib_common_module.dkplayer.controller.FullScreenController;
import com.veldanor.lib_common_module.dkplayer.videoview.FullScreenVideoView;

public class FullScreenVideoActivity extends AppCompatActivity {

    private FullScreenVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra is null when absent; nothing here checks them.
        var url = getIntent().getStringExtra("video_url");
        var videoName = getIntent().getStringExtra("video_name");
        this.videoView = new FullScreenVideoView(this);
        setContentView(videoView);
        //1.设置视频地址
        this.videoView.setUrl(url);
        //2.创建controller
        var controller = new FullScreenController(this);
        //3.设置标题
        controller.setTitle(videoName);
        this.videoView.setVideoController(controller);
        this.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        // Playback does not request audio focus.
        this.videoView.setEnableAudioFocus(false);
        this.videoView.start();
        this.getLifecycle().addObserver(new DKPlayerObserver(this.videoView));
    }

    @Override
    public void onBackPressed() {
        // The video view handles back first; the activity closes only when the view reports that
        // it did not consume the press.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
