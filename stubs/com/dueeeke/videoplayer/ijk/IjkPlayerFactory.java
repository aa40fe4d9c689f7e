// Stand-in for the video player library's IjkPlayerFactory (com.dueeeke.videoplayer.ijk), which no
// registry serves. Nothing decodes video here.
package com.dueeeke.videoplayer.ijk;

import android.content.Context;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory {

    /**
     * The context is ignored, and this factory makes no player, unlike the library's, which builds
     * IjkPlayer-backed players.
     */
    public static IjkPlayerFactory create(Context context) {
        return new IjkPlayerFactory();
    }
}
