package com.talletia.iptvclient.android.common.player.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps on the embedded player: a single tap shows or hides the controls, a double tap enters or
 * leaves full screen.
 */
class PlayerGestures extends GestureDetector.SimpleOnGestureListener {
    final PlayerFragment fragment;

    PlayerGestures(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        fragment.toggleControls();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (fragment.fullScreen) {
            fragment.exitFullScreen();
        } else {
            fragment.enterFullScreen();
        }
        return true;
    }
}
