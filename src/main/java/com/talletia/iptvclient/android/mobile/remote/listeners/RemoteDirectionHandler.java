/*
 * Handler that turns numbered messages into UI work for the direction remote. Message 1 counts
 * ticks and refreshes the view once 20 or more have arrived, and messages 2, 3 and 4 each show a
 * different string-resource toast.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.os.Handler;
import android.os.Message;

import com.ahmobile.android.tvclient.R;

class RemoteDirectionHandler extends Handler {

    final RemoteDirectionLayout layout;

    RemoteDirectionHandler(RemoteDirectionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // TimerTickTask sends message 1. The count is not reset here, so after the 20th tick
            // every further tick refreshes again; for example, ticks 20, 21 and 22 each call
            // refreshView.
            layout.tickCount = layout.tickCount + 1;
            if (layout.tickCount >= 20) {
                layout.refreshView();
            }
        }
        if (msg.what == 2) {
            layout.showToast(R.string.custom_play);
        }
        if (msg.what == 3) {
            layout.showToast(R.string.custom_suspend);
        }
        if (msg.what == 4) {
            layout.showToast(R.string.custom_copyright);
        }
    }
}
