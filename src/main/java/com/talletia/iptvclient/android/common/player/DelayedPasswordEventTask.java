/*
 * Posts a PinCheckReturnPasswordEvent carrying true on the default EventBus. The password dialog
 * listener schedules it on the main looper shortly after a correct entry.
 */
package com.talletia.iptvclient.android.common.player;

import com.talletia.iptvclient.android.common.eventbus.event.PinCheckReturnPasswordEvent;

import org.greenrobot.eventbus.EventBus;

class DelayedPasswordEventTask implements Runnable {
    final LimitPasswordClickListener parent;

    DelayedPasswordEventTask(LimitPasswordClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        PinCheckReturnPasswordEvent ePinCheckReturnPassword = new PinCheckReturnPasswordEvent(
                true);
        EventBus.getDefault().post(ePinCheckReturnPassword);
    }
}
