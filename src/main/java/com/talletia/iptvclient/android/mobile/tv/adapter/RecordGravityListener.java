/*
 * Login dialog callback for the record control. It posts a pause command to the player when login
 * starts. On cancel it switches gravity induction back on, reversing what RecordClickListener
 * switched off before showing the dialog; confirm does nothing.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

import com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

import org.greenrobot.eventbus.EventBus;

class RecordGravityListener implements AlertDialogs.LoginCallback {

    final RecordClickListener parent;

    RecordGravityListener(RecordClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onLoginStarted() {
        EventBus.getDefault().post(new PlayerControlEvent("pause"));
    }

    @Override
    public void onCancel() {
        // Posting open set to true lets the subscriber switch gravity induction back on once the
        // login dialog is dismissed without logging in.
        MultiPlayWindowEvent event = new MultiPlayWindowEvent(MultiPlayWindowEvent.MultiPlayWindowEventType.CONTROL_GRAVITY_INDUCTION_IS_OPEN);
        event.setOpen(true);
        EventBus.getDefault().post(event);
    }
}
