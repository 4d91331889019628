package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

import org.greenrobot.eventbus.EventBus;

/**
 * Listener that pauses the player through the event bus
 */
class PlayerEventListener implements AlertDialogs.LoginCallback {

    /**
     * Parent fragment
     */
    final LiveTVFragment fragment;

    /**
     * Constructor
     *
     * @param fragment Parent fragment
     */
    PlayerEventListener(LiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginStarted() {
        // Playback is paused through the event bus as soon as login starts. Confirm and cancel do
        // nothing, so neither one resumes playback.
        EventBus.getDefault().post(new PlayerControlEvent("pause"));
    }

    @Override
    public void onConfirm() {
        // Empty method for interface compatibility
    }

    @Override
    public void onCancel() {
        // Empty method for interface compatibility
    }
}
