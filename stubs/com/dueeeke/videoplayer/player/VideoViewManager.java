// Stand-in for the video player library's VideoViewManager (com.dueeeke.videoplayer.player), which
// no registry serves. The configuration has nothing to act on here (see VideoViewConfig).
package com.dueeeke.videoplayer.player;

public class VideoViewManager {

    /**
     * Keeps nothing here, unlike the library, which stores the config for later use.
     */
    public static void setConfig(VideoViewConfig config) {
    }
}
