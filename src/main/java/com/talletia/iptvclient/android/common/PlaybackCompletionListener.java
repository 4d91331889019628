package com.talletia.iptvclient.android.common;

import android.media.MediaPlayer;

/**
 * Rewinds the scan beep when it ends, so it can sound again for the next code.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final CaptureActivity activity;

    PlaybackCompletionListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
