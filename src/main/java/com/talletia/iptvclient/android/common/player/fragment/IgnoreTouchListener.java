/*
 * Consumes every touch event by returning true, so nothing is passed on from this view whatever
 * the gesture.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.MotionEvent;
import android.view.View;

class IgnoreTouchListener implements View.OnTouchListener {
    final PlayerFragment playerFragment;

    IgnoreTouchListener(PlayerFragment owner) {
        playerFragment = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
