/*
 * Passes every touch on the player to the fragment's handlePlayerTouch, whose return value decides
 * whether the event is consumed.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements android.view.View.OnTouchListener {

    PlayerTouchListener(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Action 0 is ACTION_DOWN, and onPlayerTouchDown runs for it only once the player is
        // prepared.
        if (fragment.playerPrepared && motionevent.getAction() == 0)
        	fragment.onPlayerTouchDown();
        return fragment.handlePlayerTouch(motionevent);
    }
    final XingSinglePlayerFragment fragment;
}
