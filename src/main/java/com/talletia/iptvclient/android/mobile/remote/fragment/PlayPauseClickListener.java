/*
 * Toggles the remote manager's switch flag on each click and starts or stops playback to match,
 * setting the fragment's userSwitched flag first.
 */
package com.talletia.iptvclient.android.mobile.remote.fragment;

import android.view.View;

/**
 * 开/关按钮监听
 */
class PlayPauseClickListener implements View.OnClickListener {
    final RemoteControlFragment fragment;

    PlayPauseClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.userSwitched = true;
        // The new switch state is stored before startPlayback or stopPlayback is called.
        if (fragment.remoteManager.isSwitchOn()) {
            fragment.remoteManager.setSwitchOn(false);
            fragment.stopPlayback();
        } else {
            fragment.remoteManager.setSwitchOn(true);
            fragment.startPlayback();
        }
    }
}
