/*
 * Negative button of WifiSwitchClickListener's dialog. It keeps over-Wi-Fi-only on by re-checking
 * wifiSwitch and storing 0, exactly as WifiDismissListener does when the dialog is cancelled.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class WifiNegativeListener implements DialogInterface.OnClickListener {
    final WifiSwitchClickListener wifiListener;

    WifiNegativeListener(WifiSwitchClickListener wifiSwitchClickListener) {
        wifiListener = wifiSwitchClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        wifiListener.settingFragment.wifiSwitch.setChecked(true);
        DownloadHelper.getInstance().setOverWifiOnly(0);
    }
}
