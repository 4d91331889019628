/*
 * Keeps the parent of the play-control layout from taking over touches. Every event asks the
 * parent not to intercept and is then consumed by returning true.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.view.MotionEvent;
import android.view.View;

class DisallowInterceptTouchListener implements View.OnTouchListener {

    final RemotePlayControlLayout layout;

    DisallowInterceptTouchListener(RemotePlayControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        layout.getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
