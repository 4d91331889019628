/*
 * On every global layout pass, asks the SoftInputAdjuster to adjust its content height for the
 * activity.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.app.Activity;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SoftInputAdjuster host;
    final Activity activity;

    KeyboardLayoutListener(SoftInputAdjuster adjuster, Activity activity) {
        this.host = adjuster;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The enabled flag works as a one-shot latch: the first layout records the content view's
        // height as originalHeight, and later passes keep that value.
        if (this.host.enabled) {
            this.host.originalHeight = this.host.contentView.getHeight();
            this.host.enabled = false;
        }
        this.host.adjustContentHeight(this.activity);
    }
}
