/*
 * Positive button, labelled close, of WifiSwitchClickListener's dialog. It unchecks wifiSwitch and
 * stores over-Wi-Fi-only 1, the only path that turns the setting off.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class WifiPositiveListener implements DialogInterface.OnClickListener {
    final WifiSwitchClickListener wifiListener;

    WifiPositiveListener(WifiSwitchClickListener wifiSwitchClickListener) {
        wifiListener = wifiSwitchClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        wifiListener.settingFragment.wifiSwitch.setChecked(false);
        DownloadHelper.getInstance().setOverWifiOnly(1);
    }
}
