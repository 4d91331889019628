/*
 * Login-dialog callback for the download button that pauses playback through a "pause"
 * PlayerControlEvent once login starts; confirm and cancel do nothing, so the download does not
 * resume after logging in.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import org.greenrobot.eventbus.EventBus;

import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

class DownloadLoginCallback implements AlertDialogs.LoginCallback {
    final DownloadClickListener clickListener;

    DownloadLoginCallback(DownloadClickListener downloadClickListener) {
        this.clickListener = downloadClickListener;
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
