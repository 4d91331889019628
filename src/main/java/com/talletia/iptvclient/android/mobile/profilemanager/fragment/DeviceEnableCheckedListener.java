/*
 * Keeps the device-enable fragment's flagsTv in step with a toggle: when checked it copies the
 * trimmed text of tvLabel, and when unchecked it clears flagsTv to an empty string.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.widget.CompoundButton;

class DeviceEnableCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final DeviceEnableFragment fragment;

    DeviceEnableCheckedListener(DeviceEnableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (b) {
            fragment.flagsTv = fragment.tvLabel.getText().toString().trim();
        } else {
            fragment.flagsTv = "";
        }
    }
}
