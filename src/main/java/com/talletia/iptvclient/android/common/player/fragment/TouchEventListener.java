/*
 * Passes every touch to the fragment's touchGestureDetector, a separate detector from the one
 * GestureTouchListener uses, and returns whether the event was consumed.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchEventListener implements View.OnTouchListener {
    final PlayerFragment fragment;
    TouchEventListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.touchGestureDetector.onTouchEvent(event);
    }
}
