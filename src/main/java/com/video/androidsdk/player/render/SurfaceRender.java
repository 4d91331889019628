/*
 * The constructor registers a holder callback and a fling-detecting touch listener on the
 * SurfaceView, once. RenderSurfaceCallback and RenderFlingListener read the three package-private
 * callback fields at each event, so the setters only replace a field.
 */
package com.video.androidsdk.player.render;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * IRender over a SurfaceView: its surface's life, and horizontal flings as state 1 (to the
 * previous) and 2 (to the next).
 */
public class SurfaceRender implements IRender {

    final SurfaceView view;
    IOnSurfaceReadyCallback readyCallback;
    IOnSurfaceDestroyCallback destroyCallback;
    OnStateChangedListener stateListener;

    public SurfaceRender(SurfaceView view) {
        this.view = view;
        view.getHolder().addCallback(new RenderSurfaceCallback(this));
        final GestureDetector detector = new GestureDetector(view.getContext(), new RenderFlingListener(this));
        // The touch listener returns the detector's result; RenderFlingListener's onDown returns
        // true, and that keeps the gesture's later events coming so a fling can be seen.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void setOnSurfaceReadyCallback(IOnSurfaceReadyCallback callback) {
        readyCallback = callback;
        SurfaceHolder holder = view.getHolder();
        // surfaceCreated may already have fired before this callback was set, so a surface that is
        // already valid is reported here at once; without this the caller would never get it.
        if (callback != null && holder.getSurface() != null && holder.getSurface().isValid()) {
            callback.onSurfaceReady(holder.getSurface());
        }
    }

    @Override
    public void setOnSurfaceDestroyCallback(IOnSurfaceDestroyCallback callback) {
        destroyCallback = callback;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateListener = listener;
    }

    public SurfaceView getView() {
        return view;
    }
}
