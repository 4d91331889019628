/*
 * Reacts to a choice in the device selection dialog by reading the current device from the
 * DlnaManager singleton, showing its STB name on the fragment, and starting a cast that was
 * waiting for a device.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.video.androidsdk.cast.bean.Device;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.DeviceSelectDialog;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class DeviceSelectCallback implements DeviceSelectDialog.DeviceSelectListener {
    final PlayerFragment fragment;

    DeviceSelectCallback(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeviceSelected() {
        Device device = DlnaManager.getInstance().getCurrentDevice();
        if (device != null) {
            this.fragment.deviceNameView.setText(device.getSTBName());
            // castPending is cleared right after startCast, so a later selection does not start a
            // second cast. If there is no current device, nothing changes.
            if (this.fragment.castPending) {
                this.fragment.startCast();
                this.fragment.castPending = false;
                this.fragment.deviceDialog.dismiss();
            }
        }
    }
}
