/*
 * Runs after a device is picked in the select dialog. It shows the current DLNA device's name and,
 * if a connect was pending, connects to that device.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.video.androidsdk.cast.bean.Device;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.DeviceSelectDialog;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class DeviceNameUpdater implements DeviceSelectDialog.DeviceSelectListener {

    DeviceNameUpdater(XingSinglePlayerFragment fragment) {
        this.fragment =  fragment;
    }

    @Override
    public void onDeviceSelected() {
        Device device = DlnaManager.getInstance().getCurrentDevice();
        // With no current device nothing changes, and the pending flag and the dialog stay as they
        // are.
        if (device != null) {
        	fragment.deviceNameText.setText(device.getSTBName());
            // The flag is cleared after connecting so that a later pick does not connect again;
            // the dialog closes only on this path.
            if  (fragment.pendingDeviceConnect) {
            	fragment.connectSelectedDevice();
            	fragment.pendingDeviceConnect = false;
            	fragment.deviceDialog.dismiss();
            }
        }
    }
    final XingSinglePlayerFragment  fragment;
    
}
