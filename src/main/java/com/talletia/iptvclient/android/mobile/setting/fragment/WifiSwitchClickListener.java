/*
 * Handles taps on the download-over-Wi-Fi-only switch. Turning it on from stored value 1 happens
 * at once: wifiSwitch is checked and 0 is stored. Turning it off needs confirmation through a
 * dialog whose positive, negative and cancel listeners set the final state.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class WifiSwitchClickListener implements android.view.View.OnClickListener {

    final SettingFragment settingFragment;

    WifiSwitchClickListener(SettingFragment settingFragment1) {
        this.settingFragment = settingFragment1;
    }

    @Override
    public void onClick(View view) {
        // Value 1 pairs with an unchecked switch and 0 with a checked one. For example, a stored 1
        // leads straight to a checked switch and a stored 0.
        if (DownloadHelper.getInstance().getOverWifiOnly() == 1) {
            settingFragment.wifiSwitch.setChecked(true);
            DownloadHelper.getInstance().setOverWifiOnly(0);
        } else {
            (new android.app.AlertDialog.Builder(settingFragment.getActivity())).setTitle(R.string.change_confirm).setMessage(R.string.download_over_wifi_only_turned_off_confirm).setIcon(com.video.androidsdk.ui.R.drawable.ic_launcher).setPositiveButton(R.string.common_close, new WifiPositiveListener(this)).setNegativeButton(R.string.common_cancel_lower, new WifiNegativeListener(this)).setOnCancelListener(new WifiDismissListener(this)).create().show();
        }
    }
}
