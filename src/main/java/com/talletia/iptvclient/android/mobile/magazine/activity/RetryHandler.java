/*
 * Counts poll ticks with message code 1 on the activity's shared retryCount; from the seventh tick
 * on it calls onPollTimeout and shows a poor-network toast.
 */
package com.talletia.iptvclient.android.mobile.magazine.activity;

import android.os.Handler;
import android.os.Message;

import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class RetryHandler extends Handler {
    final MagzPhotoClipActivity activity;

    RetryHandler(MagzPhotoClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.retryCount++;
            // Nothing here resets the count, so every further tick repeats the timeout call and
            // toast.
            if (activity.retryCount >= 7) {
                activity.onPollTimeout();
                ToastHelper.getInstance().show("当前网络较差，请稍后重试");
            }
        }
    }
}
