/*
 * Click listener for the play/pause button. It first calls setControlsShown(false), then toggles
 * play/pause if the fragment reports that it is playing. Otherwise it shows the device dialog when
 * no DLNA device is selected, or marks the layout as playing and refreshes progress.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.view.View;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class PlayPauseClickListener implements View.OnClickListener {
    final RemotePlayControlLayout layout;

    PlayPauseClickListener(RemotePlayControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.setControlsShown(false);
        if (layout.remoteFragment.isPlaying()) {
            layout.remoteFragment.togglePlayPause();
        } else {
            if (DlnaManager.getInstance().getCurrentDevice() == null) {
                layout.remoteFragment.showDeviceDialog();
            } else {
                layout.setPlayingState(true);
                layout.refreshProgress();
            }
        }
    }
}
