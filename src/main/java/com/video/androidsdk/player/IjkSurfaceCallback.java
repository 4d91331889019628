/*
 * Keeps an IjkPlayer's surface fields in step with the SurfaceHolder, and pauses or reconnects the
 * decoder as the surface comes and goes.
 */
package com.video.androidsdk.player;

import android.view.SurfaceHolder;

/**
 * Follows the IjkPlayer's surface: playback pauses when it goes away and resumes (message 3) when
 * it is back.
 */
class IjkSurfaceCallback implements SurfaceHolder.Callback {

    final IjkPlayer player;

    IjkSurfaceCallback(IjkPlayer player) {
        this.player = player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.surface = holder.getSurface();
        player.surfaceReady = true;
        // After a loss while a decoder existed, the resume goes through message 3 instead of the
        // surface being set here.
        if (player.resumePending) {
            player.handler.sendEmptyMessage(3);
        } else if (player.mediaPlayer != null) {
            player.mediaPlayer.setSurface(player.surface);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.surfaceReady = false;
        // Without a decoder nothing is paused and resumePending stays as it was.
        if (player.mediaPlayer == null) {
            return;
        }
        // Only a playing decoder (state 3) is paused and marked wasPlaying.
        if (player.state == 3) {
            player.wasPlaying = true;
            player.mediaPlayer.pause();
            player.state = 4;
        }
        player.resumePending = true;
        if (!player.keepSurfaceOnResume) {
            player.mediaPlayer.setSurface(null);
        }
    }
}
