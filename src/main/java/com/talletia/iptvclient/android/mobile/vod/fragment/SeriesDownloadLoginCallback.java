/*
 * Login-dialog callback for the download button. Starting login posts a "pause"
 * PlayerControlEvent, while confirm and cancel do nothing, so the user taps download again after
 * logging in.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import org.greenrobot.eventbus.EventBus;

import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

class SeriesDownloadLoginCallback implements AlertDialogs.LoginCallback {
    private final SeriesDownloadClickListener parent;

    SeriesDownloadLoginCallback(SeriesDownloadClickListener parent) {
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
