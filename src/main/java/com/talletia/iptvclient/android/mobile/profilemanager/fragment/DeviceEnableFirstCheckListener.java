/*
 * Keeps fragment.flagsPhone in step with one check box: checking stores the trimmed text of
 * phoneLabel, and unchecking stores an empty string, so the field is empty whenever the box is
 * unchecked.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.widget.CompoundButton;

/**
 * Handles selection of the phone platform flag.
 */
class DeviceEnableFirstCheckListener implements CompoundButton.OnCheckedChangeListener {

    final DeviceEnableFragment fragment;

    DeviceEnableFirstCheckListener(DeviceEnableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.flagsPhone = fragment.phoneLabel.getText().toString().trim();
        } else {
            fragment.flagsPhone = "";
        }
    }
}
