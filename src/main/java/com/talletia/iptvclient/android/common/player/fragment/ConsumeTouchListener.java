/*
 * Returns true for every touch, so each event is reported as handled and its dispatch stops at
 * this view.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final PlayerFragment playerFragment;

    ConsumeTouchListener(PlayerFragment owner) {
        playerFragment = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
