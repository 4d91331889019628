package com.video.androidsdk.player;

import android.media.MediaPlayer;

/**
 * Keeps the Exoplayer's buffered share for its buffer reports.
 */
class ExoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    final Exoplayer player;

    ExoBufferingListener(Exoplayer player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        player.bufferPercent = percent;
    }
}
