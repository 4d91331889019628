package com.video.androidsdk.player.render;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A horizontal fling over the render: to the right goes to the previous picture (1), to the left
 * to the next (2).
 */
class RenderFlingListener extends GestureDetector.SimpleOnGestureListener {

    final SurfaceRender render;

    RenderFlingListener(SurfaceRender render) {
        this.render = render;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || render.stateListener == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
            return false;
        }
        render.stateListener.onStateChanged(e2.getX() > e1.getX() ? 1 : 2);
        return true;
    }
}
