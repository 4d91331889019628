/*
 * Timer task that, on each run, posts a message with what = 1 to the owner's handler, moving the
 * tick off the timer thread; TickHandler turns it into onTimerTick.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.os.Message;

import java.util.TimerTask;

/**
 * 节目表任务
 */

class PrevueRefreshTask extends TimerTask {
    /**
     * 持有对象
     */
    final PageRefreshable owner;

    /**
     * 构造函数
     */
    PrevueRefreshTask(PageRefreshable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        owner.handler.sendMessage(msg);
    }
}
