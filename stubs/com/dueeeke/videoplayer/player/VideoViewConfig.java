// Stand-in for the video player library's VideoViewConfig (com.dueeeke.videoplayer.player), which
// no registry serves. Nothing decodes or logs video here, so the settings have nothing to act on
// and are not kept.
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Setters ignore their arguments here, while the library's builder keeps them in the config it
     * builds.
     */
    public static class Builder {

        public Builder setLogEnabled(boolean logEnabled) {
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig();
        }
    }
}
