/*
 * Runs the player's position tick on the main looper: message 2 calls onTick, which posts the next
 * tick, and other messages are ignored.
 */
package com.video.androidsdk.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 2 of AndroidMediaPlayer: the position report, repeated each second.
 */
class AndroidMediaPlayerHandler extends Handler {

    final AndroidMediaPlayer player;

    AndroidMediaPlayerHandler(AndroidMediaPlayer player) {
        super(Looper.getMainLooper());
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            player.onTick();
        }
    }
}
