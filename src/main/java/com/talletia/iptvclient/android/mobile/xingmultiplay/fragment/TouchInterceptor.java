/*
 * Touch listener that returns true for every event, so the view it is set on consumes each touch
 * and its own onTouchEvent is skipped.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchInterceptor implements android.view.View.OnTouchListener {

    TouchInterceptor(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }
    final XingSinglePlayerFragment  fragment;
}
