package com.video.androidsdk.player.common;

import com.video.androidsdk.player.IBasePlayer;

/**
 * The player that opened a stream last and is not released yet, or null.
 */
public class CommonFunc {

    private static IBasePlayer player;

    public static synchronized IBasePlayer getPlayer() {
        return player;
    }

    public static synchronized void setPlayer(IBasePlayer current) {
        player = current;
    }

    /** Forgets released only while it is the current player. */
    public static synchronized void clearPlayer(IBasePlayer released) {
        if (player == released) {
            player = null;
        }
    }
}
