/*
 * Keeps fragment.flagsPad in step with one check box: checking stores the trimmed text of
 * padLabel, and unchecking stores an empty string, so the field is empty whenever the box is
 * unchecked.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.widget.CompoundButton;

/**
 * Handles selection of the tablet platform flag.
 */
class DeviceEnableSecondCheckListener implements CompoundButton.OnCheckedChangeListener {

    final DeviceEnableFragment fragment;

    DeviceEnableSecondCheckListener(DeviceEnableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.flagsPad = fragment.padLabel.getText().toString().trim();
        } else {
            fragment.flagsPad = "";
        }
    }
}
