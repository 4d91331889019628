package com.talletia.iptvclient.android.common.player.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Same as GestureTouchListener: feeds touches to gestureDetector.
 */
class TouchEventListener implements View.OnTouchListener {
    final PlayerFragment fragment;
    TouchEventListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.gestureDetector.onTouchEvent(event);
    }
}
