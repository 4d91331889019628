/*
 * Handles a cast device being chosen: it reads the current device from DlnaManager, shows its name
 * on the player, and starts a cast that was waiting for a device.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.video.androidsdk.cast.bean.Device;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.DeviceSelectDialog;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class DeviceConnectedListener implements DeviceSelectDialog.DeviceSelectListener {
    final  SinglePlayerFragment player;

    DeviceConnectedListener(SinglePlayerFragment player) {
        this.player = player;
    }

    @Override
    public void onDeviceSelected() {
        Device device = DlnaManager.getInstance().getCurrentDevice();
        // With no current device nothing changes, so a pending cast stays pending.
        if (device != null) {
            player.deviceNameView.setText(device.getSTBName());
            // The cast starts only if one was requested; the flag is cleared and the picker closed
            // after it starts.
            if (player.pendingCast) {
                player.startCast();
                player.pendingCast = false;
                player.deviceSelectDialog.dismiss();
            }
        }
    }
}
