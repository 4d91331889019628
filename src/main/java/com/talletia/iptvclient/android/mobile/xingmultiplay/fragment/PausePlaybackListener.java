/*
 * Login callback for the player. When a login flow starts, it posts a "pause" PlayerControlEvent
 * on the default EventBus to ask playback to pause; confirm and cancel do nothing.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import org.greenrobot.eventbus.EventBus;

import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

class PausePlaybackListener implements AlertDialogs.LoginCallback {

    final XingSinglePlayerFragment fragment;

    PausePlaybackListener(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onLoginStarted() {
        EventBus.getDefault().post(new PlayerControlEvent("pause"));
    }
}
