/*
 * A login callback for an AlertDialogs prompt. When login starts, it posts a PlayerControlEvent
 * carrying "pause" on the default EventBus for any subscriber of that event. Confirm and cancel do
 * nothing.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import org.greenrobot.eventbus.EventBus;

class PlaybackStateCallback implements AlertDialogs.LoginCallback {
    final PlayerFragment fragment;

    PlaybackStateCallback(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onLoginStarted() {
        PlayerControlEvent playerControlEvent = new PlayerControlEvent("pause");
        EventBus.getDefault().post(playerControlEvent);
    }

    @Override
    public void onCancel() {
    }
}
