/*
 * Opens the fragment's device selection dialog when the device button is clicked; the clicked view
 * itself is not used.
 */
package com.talletia.iptvclient.android.mobile.remote.fragment;

import android.view.View;

/**
 * 设备按钮监听
 */
class ControlClickListener implements View.OnClickListener {

    final RemoteControlFragment fragment;

    ControlClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDeviceDialog();
    }

}
