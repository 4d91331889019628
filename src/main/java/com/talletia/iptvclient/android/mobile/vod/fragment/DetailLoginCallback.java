/*
 * Login-dialog callback used by FavouriteToggleFallbackClickListener; it acts only when login
 * starts, posting a "pause" PlayerControlEvent so playback halts behind the login flow.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import org.greenrobot.eventbus.EventBus;

import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

class DetailLoginCallback implements AlertDialogs.LoginCallback {
    final FavouriteToggleFallbackClickListener clickListener;

    DetailLoginCallback(FavouriteToggleFallbackClickListener favouriteToggleFallbackClickListener) {
        this.clickListener = favouriteToggleFallbackClickListener;
    }

    /**
     * Confirm and cancel are empty, so the favourite is not toggled after login and needs another
     * tap.
     */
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
