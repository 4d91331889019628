/*
 * Turns the disk's gestures into key codes sent through RemoteDirectionLayout.sendKey, one key per
 * gesture.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** The gesture disk: a swipe is a direction key, a tap is OK, a long press is back. */
class DiskGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RemoteDirectionLayout layout;

    DiskGestureListener(RemoteDirectionLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The down event must be claimed, or GestureDetector does not report the taps, flings and
        // long presses that follow.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        layout.sendKey(RemoteDirectionLayout.KEY_OK);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        layout.sendKey(RemoteDirectionLayout.KEY_BACK);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            // Without both events no direction can be worked out, so the fling is not consumed.
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // The larger axis wins and a tie goes vertical. Example: dx 120, dy -40 gives RIGHT; dx
        // 30, dy -90 gives UP, because screen y grows downward.
        if (Math.abs(dx) > Math.abs(dy)) {
            layout.sendKey(dx > 0 ? RemoteDirectionLayout.KEY_RIGHT : RemoteDirectionLayout.KEY_LEFT);
        } else {
            layout.sendKey(dy > 0 ? RemoteDirectionLayout.KEY_DOWN : RemoteDirectionLayout.KEY_UP);
        }
        return true;
    }
}
