/*
 * Maps three MediaPlayer info codes to SDK states, records each one with CollectAgent under playId
 * and passes the state to the listener; other codes pass through.
 */
package com.video.androidsdk.player;

import android.media.MediaPlayer;

import com.video.androidsdk.collect.CollectAgent;
import com.video.androidsdk.log.LogEx;

/**
 * Turns MediaPlayer's buffering and first-frame infos into the states 7, 9 and 12.
 */
class MediaInfoListener implements MediaPlayer.OnInfoListener {

    final AndroidMediaPlayer player;

    MediaInfoListener(AndroidMediaPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        LogEx.d(AndroidMediaPlayer.TAG, "onInfo " + what + " " + extra);
        int status;
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            status = 7;
            CollectAgent.onPlayBufferStart(player.playId);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            status = 9;
            CollectAgent.onPlayBufferEnd(player.playId);
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            status = 12;
            CollectAgent.onPlayRenderStart(player.playId);
        } else {
            // Any other info is left unhandled: false is returned and no state is sent.
            return false;
        }
        // The collect record is made even when no listener is set.
        if (player.stateListener != null) {
            player.stateListener.onStateChanged(status);
        }
        return true;
    }
}
