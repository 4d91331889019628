/*
 * Login-dialog callback for FavoriteClickListener. Starting login pauses the player. Cancelling
 * posts a MultiPlayWindowEvent of type CONTROL_GRAVITY_INDUCTION_IS_OPEN with open set to true.
 * Confirm does nothing.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

import org.greenrobot.eventbus.EventBus;

class GravityInductionLoginCallback implements AlertDialogs.LoginCallback{

    final FavoriteClickListener favoriteClickListener;

    GravityInductionLoginCallback(FavoriteClickListener favoriteClickListener) {
        this.favoriteClickListener = favoriteClickListener;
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
        // The flag is set before posting because subscribers receive this same event object.
        event.setOpen(true);
        EventBus.getDefault().post(event);
    }

}
