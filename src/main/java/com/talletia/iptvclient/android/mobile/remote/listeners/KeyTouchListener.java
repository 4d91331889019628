/*
 * Turns touches on one remote key into press and release calls on RemoteDirectionLayout: a touch
 * down shows the key pressed and starts sending its code, and a lift or cancel clears the pressed
 * look and stops the repeat.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.view.MotionEvent;
import android.view.View;

/** A remote key: sent when pressed and repeated while held. */
class KeyTouchListener implements View.OnTouchListener {
    final RemoteDirectionLayout layout;
    final int keyCode;

    KeyTouchListener(RemoteDirectionLayout layout, int keyCode) {
        this.layout = layout;
        this.keyCode = keyCode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                layout.pressKey(keyCode);
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel must release too, or the shared polling flag would stay set and the
            // held-key repeat would go on.
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                layout.releaseKey();
                return true;
            default:
                return true;
        }
    }
}
