/*
 * Keeps fragment.flagsPc in step with one check box: checking stores the trimmed text of pcLabel,
 * and unchecking stores an empty string, so the field is empty whenever the box is unchecked.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.widget.CompoundButton;

/**
 * Handles selection of the PC platform flag.
 */
class DeviceEnableThirdCheckListener implements CompoundButton.OnCheckedChangeListener {

    final DeviceEnableFragment fragment;

    DeviceEnableThirdCheckListener(DeviceEnableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.flagsPc = fragment.pcLabel.getText().toString().trim();
        } else {
            fragment.flagsPc = "";
        }
    }
}
