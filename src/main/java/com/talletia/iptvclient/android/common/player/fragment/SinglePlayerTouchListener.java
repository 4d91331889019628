/*
 * Passes every touch to the fragment's handleTouch and returns its result as the consumed flag. A
 * finger-down while playerActive is set first triggers onTouchDown.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.MotionEvent;
import android.view.View;

class SinglePlayerTouchListener implements View.OnTouchListener {
    final SinglePlayerFragment singlePlayerFragment;

    SinglePlayerTouchListener(SinglePlayerFragment singlePlayerFragment) {
        this.singlePlayerFragment = singlePlayerFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (singlePlayerFragment.playerActive && event.getAction() == MotionEvent.ACTION_DOWN) {
            singlePlayerFragment.onTouchDown();
        }
        return singlePlayerFragment.handleTouch(event);
    }
}
