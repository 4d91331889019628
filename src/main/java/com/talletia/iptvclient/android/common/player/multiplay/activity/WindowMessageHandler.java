package com.talletia.iptvclient.android.common.player.multiplay.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the messages of the player windows to the multi-screen page.
 */
class WindowMessageHandler extends Handler {
    final MultiPlayActivity activity;

    WindowMessageHandler(MultiPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.onWindowMessage(msg);
    }
}
