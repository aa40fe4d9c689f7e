// Stand-in for the video player library's PlayerFactory (com.dueeeke.videoplayer.player), which
// no registry serves. Nothing decodes video here, so a factory makes nothing.
package com.dueeeke.videoplayer.player;

/**
 * Declares no createPlayer method, which the library's PlayerFactory requires of every subclass.
 */
public abstract class PlayerFactory {
}
