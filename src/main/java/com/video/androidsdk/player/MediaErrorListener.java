/*
 * Handles a MediaPlayer error for an AndroidMediaPlayer: it stops the handler's message 2, records
 * the error with CollectAgent under playId and tells the state listener.
 */
package com.video.androidsdk.player;

import android.media.MediaPlayer;

import com.video.androidsdk.collect.CollectAgent;
import com.video.androidsdk.log.LogEx;

/**
 * A MediaPlayer error puts the player in state -1 and reports (what, extra) to the listener.
 */
class MediaErrorListener implements MediaPlayer.OnErrorListener {

    final AndroidMediaPlayer player;

    MediaErrorListener(AndroidMediaPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogEx.e(AndroidMediaPlayer.TAG, "onError " + what + " " + extra);
        player.state = -1;
        player.preparing = false;
        player.handler.removeMessages(2);
        CollectAgent.onPlayError(player.playId, what + "/" + extra);
        if (player.stateListener != null) {
            player.stateListener.onError(String.valueOf(what), String.valueOf(extra));
        }
        // Returning true marks the error handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
