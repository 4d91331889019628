package com.video.androidsdk.player;

import android.view.SurfaceHolder;

/**
 * Hands the SurfaceView's surface to the MediaPlayer when it is created, and takes it back when it
 * is destroyed.
 */
class MediaSurfaceCallback implements SurfaceHolder.Callback {

    final AndroidMediaPlayer player;

    MediaSurfaceCallback(AndroidMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.surfaceReady = true;
        player.attachSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.surfaceReady = false;
        if (player.mediaPlayer != null) {
            player.mediaPlayer.setDisplay(null);
        }
    }
}
