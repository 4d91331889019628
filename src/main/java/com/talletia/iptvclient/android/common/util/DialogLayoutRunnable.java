/*
 * Moves a dialog's window onto the screen rectangle of an anchor view, then reveals the dialog by
 * making its decor view visible; run() copies the anchor's position and width, and its height when
 * fillHeight is set, into the given layout params before applying them.
 */
package com.talletia.iptvclient.android.common.util;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays a dialog's window over the area of a fragment's view (its full height when fillHeight), then
 * shows it.
 */
class DialogLayoutRunnable implements Runnable {
    final View anchor;
    final View decorView;
    final boolean fillHeight;
    final Window window;
    final WindowManager.LayoutParams params;

    DialogLayoutRunnable(View anchor, View decorView, boolean fillHeight, Window window,
                         WindowManager.LayoutParams params) {
        this.anchor = anchor;
        this.decorView = decorView;
        this.fillHeight = fillHeight;
        this.window = window;
        this.params = params;
    }

    @Override
    public void run() {
        // With a null anchor the window keeps its current attributes and is only made visible.
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // LEFT|TOP gravity makes x and y offsets from the top-left corner, so an anchor at (0,
            // 240) places the window's corner 240 px down.
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.x = location[0];
            params.y = location[1];
            params.width = anchor.getWidth();
            if (fillHeight) {
                params.height = anchor.getHeight();
            }
            window.setAttributes(params);
        }
        // Runs in both branches, so the dialog becomes visible only after any new position has
        // been set.
        decorView.setVisibility(View.VISIBLE);
    }
}
