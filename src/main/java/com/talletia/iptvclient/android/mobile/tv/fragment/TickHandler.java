/*
 * Handler that turns what == 1 messages, as posted by both timer tasks, into owner.onTimerTick
 * calls on its looper thread; other messages do nothing here.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 定义Handler
 *
 */

class TickHandler extends Handler {
    /**
     * 拥有的对象
     */
    final PageRefreshable owner;

    /**
     * 构造函数
     */
    TickHandler(PageRefreshable owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            owner.onTimerTick();
        }
    }
}
