/*
 * Listener given to the DLNA device picker. When a device is chosen, it reads DlnaManager's
 * current device and asks DlnaManager to persist it against the menu's activity. When no current
 * device is set, it does nothing.
 */
package com.talletia.iptvclient.android.mobile.home.cast;

import android.content.SharedPreferences;

import com.video.androidsdk.cast.bean.Device;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.DeviceSelectDialog;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class DlnaDeviceCallback implements DeviceSelectDialog.DeviceSelectListener {

    final MenuPopupWindow menu;

    DlnaDeviceCallback(MenuPopupWindow menu){
        this.menu = menu;
    }

    @Override
    public void onDeviceSelected() {
        // The choice is read back from DlnaManager rather than passed in, so the picker must
        // already have recorded it there.
        Device device = DlnaManager.getInstance().getCurrentDevice();
        if (device != null) {
            String label = device.getMacAddress();
            // The friendly name wins over the MAC address as the label; the label stays null only
            // when both are null.
            String name = device.getFriendlyName();
            if (name != null) {
                label = name;
            }
            String uid = device.getUDN();
            if (label != null) {
                SharedPreferences lastDevice = menu.activity.getSharedPreferences("stbcachefile",
                        0);
                lastDevice.getString(uid, label);
            }
            // Saving happens whenever a current device exists, even when no label could be formed.
            DlnaManager.getInstance().saveCurrentDevice(this.menu.activity);
        }
    }
}
