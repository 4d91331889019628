/*
 * Timer task that sends message 1 to the layout's handler on each run. This moves the tick from
 * the Timer thread to the handler's Looper thread, where RemoteDirectionHandler counts it.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.os.Message;

import java.util.TimerTask;

class TimerTickTask extends TimerTask {

    final RemoteDirectionLayout layout;

    TimerTickTask(RemoteDirectionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        layout.handler.sendMessage(msg);
    }
}
