/*
 * Login-dialog callback for FavouriteToggleClickListener; when login starts it posts a "pause"
 * PlayerControlEvent so the player stops, while confirm and cancel stay empty and do not toggle
 * the favourite.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import org.greenrobot.eventbus.EventBus;

import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

class FavouriteLoginCallback implements AlertDialogs.LoginCallback {
    final FavouriteToggleClickListener clickListener;

    FavouriteLoginCallback(FavouriteToggleClickListener favouriteToggleClickListener) {
        this.clickListener = favouriteToggleClickListener;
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
