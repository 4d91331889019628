package com.talletia.iptvclient.android.common.player.fragment;

import org.greenrobot.eventbus.EventBus;

import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

/**
 * Login callback that acts only in onLoginStarted, posting a "pause" PlayerControlEvent on the default
 * EventBus. Confirm and cancel do nothing.
 */
class PausePlayerListener implements AlertDialogs.LoginCallback {
    final  SinglePlayerFragment player;

    PausePlayerListener(SinglePlayerFragment player) {
        this.player = player;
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

    }
}
