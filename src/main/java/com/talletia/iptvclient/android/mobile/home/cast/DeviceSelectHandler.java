/*
 * Handles the user's pick in the device select dialog that HomeMenuHelper.init wires up. It reads
 * the chosen DLNA device back from DlnaManager, works out a display name for it and asks
 * DlnaManager to refresh the connection state for the helper's current activity.
 */
package com.talletia.iptvclient.android.mobile.home.cast;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.androidsdk.cast.bean.Device;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.DeviceSelectDialog;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class DeviceSelectHandler implements DeviceSelectDialog.DeviceSelectListener {

    final HomeMenuHelper owner;

    DeviceSelectHandler(HomeMenuHelper helper) {
        owner = helper;
    }

    @Override
    public void onDeviceSelected() {
        Device conDevice = DlnaManager.getInstance().getCurrentDevice();
        // Nothing happens when no device is selected yet.
        if (conDevice != null) {
            String stbName = conDevice.getMacAddress();
            String deviceFriendlyName = conDevice.getFriendlyName();
            // The friendly name wins over the MAC address whenever both exist.
            if (deviceFriendlyName != null) {
                stbName = deviceFriendlyName;
            }
            String uniqueDeviceName = conDevice.getUDN();
            if (stbName != null) {
                SharedPreferences sharedpreferences = owner.activity
                        .getSharedPreferences("stbcachefile", Context.MODE_PRIVATE);

                // Looks up a cached name under the device UDN in the private stbcachefile
                // preferences, with the derived name as the default.
                String ReceiverName = sharedpreferences.getString(uniqueDeviceName, stbName);
            }
            DlnaManager.getInstance().refreshConnectState(owner.activity);
        }
    }
}
