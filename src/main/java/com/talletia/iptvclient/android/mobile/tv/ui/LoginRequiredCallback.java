/*
 * Login-dialog callback for LoginRequiredClickListener, with the same behavior as
 * GravityInductionLoginCallback. Starting login pauses the player, cancelling re-opens
 * gravity-induction linkage by posting a MultiPlayWindowEvent with open set to true, and confirm
 * does nothing.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

import org.greenrobot.eventbus.EventBus;

class LoginRequiredCallback implements AlertDialogs.LoginCallback{

    final LoginRequiredClickListener loginRequiredListener;

    LoginRequiredCallback(LoginRequiredClickListener loginRequiredListener) {
        this.loginRequiredListener = loginRequiredListener;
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
        //重置重力感应联动开关
        MultiPlayWindowEvent event = new MultiPlayWindowEvent(MultiPlayWindowEvent.MultiPlayWindowEventType.CONTROL_GRAVITY_INDUCTION_IS_OPEN);
        // Set before posting so that subscribers see open as true.
        event.setOpen(true);
        EventBus.getDefault().post(event);
    }
}
