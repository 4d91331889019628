/*
 * Runs the player's pending request on this handler's thread with the message's arg1. Messages
 * that arrive while players is null are dropped.
 */
package com.video.androidsdk.player;

import android.os.Handler;
import android.os.Message;

class MultiVrPlayerRequestHandler extends Handler {
    MultiVrPlayerRequestHandler(MultiVrPlayer player) {

        this.player = player;
    }

    public void handleMessage(Message message) {
        if (player.players != null) {
            super.handleMessage(message);
            player.runRequest(player.pendingRequest, message.arg1);
        }
    }

    final MultiVrPlayer player;
}
