package com.video.androidsdk.player;

import android.view.SurfaceHolder;

/**
 * Tells the VisualonPlayer when its surface is lost.
 */
class VisualonSurfaceCallback implements SurfaceHolder.Callback {

    final VisualonPlayer player;

    VisualonSurfaceCallback(VisualonPlayer player) {
        this.player = player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // An open or resume waiting for the surface polls for it (messages 1 and 3).
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.onSurfaceLost();
    }
}
