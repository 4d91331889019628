/*
 * Login dialog callback that holds a TvScheduleAdapter. It pauses the player when login starts
 * and, on cancel, posts an event with open set to true so gravity induction turns back on; confirm
 * does nothing.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

import com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

import org.greenrobot.eventbus.EventBus;

class ScheduleGravityListener implements AlertDialogs.LoginCallback {

    final TvScheduleAdapter adapter;
    ScheduleGravityListener(TvScheduleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onLoginStarted() {
        // The pause is sent as a command string in a PlayerControlEvent, so any player subscribed
        // on the default EventBus stops while the login screen is open.
        EventBus.getDefault().post(new PlayerControlEvent("pause"));
    }

    @Override
    public void onCancel() {
        MultiPlayWindowEvent event = new MultiPlayWindowEvent(MultiPlayWindowEvent.MultiPlayWindowEventType.CONTROL_GRAVITY_INDUCTION_IS_OPEN);
        event.setOpen(true);
        EventBus.getDefault().post(event);
    }
}
