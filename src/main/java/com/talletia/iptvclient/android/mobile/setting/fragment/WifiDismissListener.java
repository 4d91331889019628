/*
 * Runs when WifiSwitchClickListener's dialog is cancelled without a button press, for example with
 * the back key. Like the negative button, it restores the checked wifiSwitch and over-Wi-Fi-only
 * value 0.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class WifiDismissListener implements DialogInterface.OnCancelListener {
    final WifiSwitchClickListener wifiListener;

    WifiDismissListener(WifiSwitchClickListener wifiSwitchClickListener) {
        wifiListener = wifiSwitchClickListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        wifiListener.settingFragment.wifiSwitch.setChecked(true);
        DownloadHelper.getInstance().setOverWifiOnly(0);
    }
}
