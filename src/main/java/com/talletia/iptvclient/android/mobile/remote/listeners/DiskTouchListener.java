/*
 * Feeds every touch on the disk to one GestureDetector and always consumes it.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Hands the gesture disk's touches to its gesture detector. */
class DiskTouchListener implements View.OnTouchListener {
    final GestureDetector detector;

    DiskTouchListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Keeps ancestors from intercepting the rest of the gesture, so a swipe on the disk is not
        // taken as a page swipe.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        detector.onTouchEvent(event);
        return true;
    }
}
