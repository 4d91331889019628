/*
 * On each timer run, sends a what = 1 message to owner.handler so the tick reaches the handler's
 * thread, where TickHandler calls onTimerTick.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.os.Message;

import java.util.TimerTask;

/**
 * 定期任务
 *
 */

class PrevueTimerTask extends TimerTask {
    /**
     * 持有者
     */
    final PageRefreshable owner;

    /**
     * 构造函数
     */
    PrevueTimerTask(PageRefreshable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        owner.handler.sendMessage(msg);
    }
}
