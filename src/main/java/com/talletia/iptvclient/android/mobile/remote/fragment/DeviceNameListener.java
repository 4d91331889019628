/*
 * Runs after a box is picked in DeviceSelectDialog and puts a display name for DlnaManager's
 * current device into the fragment's name view. With no current device the "no box" text is shown
 * and nothing else happens. Otherwise the name is looked up, the direction pad's state panel is
 * hidden and the connection state is refreshed.
 */
package com.talletia.iptvclient.android.mobile.remote.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.cast.bean.Device;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.DeviceSelectDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

/**
 * 选择设备后修改名称
 */
class DeviceNameListener implements DeviceSelectDialog.DeviceSelectListener {
    final RemoteControlFragment fragment;

    DeviceNameListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDeviceSelected() {
        Device device = DlnaManager.getInstance().getCurrentDevice();
        String deviceName = null;
        if (device == null) {
            deviceName = StringResolver.getString(R.string.toast_nostb);
            fragment.deviceNameView.setText(deviceName);
        } else {
            // The friendly name wins over the MAC address when present; a device with both shows
            // its friendly name unless a cached name exists.
            String oridevice = device.getMacAddress();
            String friendlyName = device.getFriendlyName();
            if (friendlyName != null) {
                oridevice = friendlyName;
            }
            String deviceUUID = device.getUDN();
            // Saved names in the private "stbcachefile" preferences are keyed by the device UDN.
            // When both friendly name and MAC are null, no lookup happens and the view gets null
            // text.
            if (oridevice != null) {
                SharedPreferences sharedPreferences = fragment.activity.getSharedPreferences(
                        "stbcachefile", Context.MODE_PRIVATE);
                // 未缓存时展示设备名或MAC地址
                deviceName = sharedPreferences.getString(deviceUUID, oridevice);
            } else {
                deviceName = oridevice;
            }

            fragment.deviceNameView.setText(deviceName);
            // a box is chosen: the "no box chosen" panel leaves the pad, as its own "choose" does
            fragment.directionLayout.hideState();

            // The refresh runs only for a real device, after the name and the pad are updated.
            DlnaManager.getInstance().refreshConnectState(fragment.activity);
        }

    }


}
