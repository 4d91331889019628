/*
 * Passes every click on the view it is attached to on to the fragment's saveDevices, and keeps no
 * state of its own.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.view.View;

class DeviceEnableSaveListener implements View.OnClickListener {

    final DeviceEnableFragment fragment;

    DeviceEnableSaveListener(DeviceEnableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveDevices();
    }
}
