package com.talletia.iptvclient.android.mobile.order.fragment;

import android.view.MotionEvent;
import android.view.View;

/** The pager does not swipe: tabs change only through their titles. */
class PagerTouchListener implements View.OnTouchListener {
    final MyOrderFragment fragment;

    PagerTouchListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
