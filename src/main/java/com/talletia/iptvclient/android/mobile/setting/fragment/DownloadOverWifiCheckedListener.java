/*
 * Stores the state of a compound button in DownloadHelper's over-Wi-Fi-only value each time the
 * button changes.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.widget.CompoundButton;

import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class DownloadOverWifiCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settingsFragment;

    DownloadOverWifiCheckedListener(SettingsFragment settingsFragment1) {
        settingsFragment = settingsFragment1;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        // The stored value is the inverse of the flag: checked stores 0 and unchecked stores 1.
        // WifiSwitchClickListener pairs a checked wifiSwitch with 0 in the same way.
        if (flag) {
            DownloadHelper.getInstance().setOverWifiOnly(0);
        } else {
            DownloadHelper.getInstance().setOverWifiOnly(1);
        }
    }
}
