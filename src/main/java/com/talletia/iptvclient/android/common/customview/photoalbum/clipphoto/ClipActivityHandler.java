/*
 * Counts timer ticks for a PhotoClipActivity. Each message with code 1, posted by the timer task,
 * adds one to the activity's own retryCount field, so the activity and this handler share one
 * count. At seven ticks the handler stops the activity's timer and shows a toast.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.clipphoto;

import android.os.Handler;
import android.os.Message;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

/**
 * Handler class
 */
class ClipActivityHandler extends Handler {
    final PhotoClipActivity activity;

    ClipActivityHandler(PhotoClipActivity photoClipActivity) {
        this.activity = photoClipActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Any other message code is ignored, and nothing here resets retryCount.
        if (message.what == 1) {
            this.activity.retryCount++;
            // After seven ticks, stop the timer and report a weak network
            if (this.activity.retryCount >= 7) {
                this.activity.stopTimer();
                ToastHelper.getInstance().show(R.string.toast_network_weak);
            }
        }
    }
}
