package com.talletia.iptvclient.android.common.function.session;

import com.talletia.iptvclient.android.common.eventbus.unread.UnreadEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Number of unread messages of the message centre; a change is posted as UnreadEvent.
 */
public class UnreadCounter {

    private static UnreadCounter instance;

    private int count;

    public static synchronized UnreadCounter getInstance() {
        if (instance == null) {
            instance = new UnreadCounter();
        }
        return instance;
    }

    public synchronized int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        synchronized (this) {
            if (this.count == count) {
                return;
            }
            this.count = Math.max(0, count);
        }
        EventBus.getDefault().post(new UnreadEvent());
    }
}
