package com.talletia.iptvclient.android.mobile.vod.fragment;

import org.greenrobot.eventbus.EventBus;

import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

/**
 * Pauses playback when login starts. Confirm and cancel do nothing, and the parent listener is
 * never read.
 */
class DownloadLoginCallback2 implements AlertDialogs.LoginCallback {
    private final DownloadClickListener2 parent;

    DownloadLoginCallback2(DownloadClickListener2 parent) {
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

    }
}
