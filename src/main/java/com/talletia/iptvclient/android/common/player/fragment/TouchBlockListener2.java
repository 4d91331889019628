/*
 * Touch listener whose onTouch returns true for any event, swallowing all touches on the view it
 * is attached to.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener2 implements View.OnTouchListener {
    final  SinglePlayerFragment player;

    TouchBlockListener2(SinglePlayerFragment player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
