/*
 * Reads the render's callback fields at each event, so callbacks set or replaced after
 * construction take effect at once; a null callback means that event is dropped.
 */
package com.video.androidsdk.player.render;

import android.view.SurfaceHolder;

/**
 * Passes the SurfaceView's surface life on to the render's callbacks.
 */
class RenderSurfaceCallback implements SurfaceHolder.Callback {

    final SurfaceRender render;

    RenderSurfaceCallback(SurfaceRender render) {
        this.render = render;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (render.readyCallback != null) {
            render.readyCallback.onSurfaceReady(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (render.destroyCallback != null) {
            render.destroyCallback.onSurfaceDestroy();
        }
    }
}
