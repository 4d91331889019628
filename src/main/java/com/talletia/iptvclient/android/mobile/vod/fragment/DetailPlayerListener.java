/*
 * Reacts to a login dialog opened from the movie detail screen. When login starts, it posts a
 * pause command for the player on the default EventBus. On confirm, it posts a DismissEvent
 * carrying true. Cancel posts nothing.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.vod.DismissEvent;

import org.greenrobot.eventbus.EventBus;

class DetailPlayerListener implements AlertDialogs.LoginCallback {
    final DetailMovieInfoFragment fragment;

    DetailPlayerListener(final DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginStarted() {
        EventBus.getDefault().post(new PlayerControlEvent("pause"));
    }

    @Override
    public void onConfirm() {
        EventBus.getDefault().post(new DismissEvent(true));
    }

    @Override
    public void onCancel() {

    }
}
