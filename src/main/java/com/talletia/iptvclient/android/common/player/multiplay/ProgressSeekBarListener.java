/*
 * Seek bar listener that mirrors progress in the time label, flags the controller while the user
 * drags, and on release seeks the DLNA device.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import android.widget.SeekBar;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    final MultiPlayRemoteController controller;

    ProgressSeekBarListener(MultiPlayRemoteController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for user and programmatic changes alike, so the label tracks every update.
        this.controller.currentTimeText.setText(this.controller.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.controller.isTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.controller.isTracking = false;
        // With no selected DLNA device, the release only clears isTracking.
        if (DlnaManager.getInstance().getCurrentDevice() != null) {
            DlnaManager.getInstance().seek(controller.formatTime(this.controller.duration),
                    this.controller.formatTime(seekBar.getProgress()));
        }
    }
}
