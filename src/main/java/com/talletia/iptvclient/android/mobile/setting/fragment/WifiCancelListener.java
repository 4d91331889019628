/*
 * Cancel button of the mobile-download confirmation dialog opened by WifiDownloadClickListener. It
 * unchecks voicePrintSwitch and stores 1, the same state that listener sets when it switches off
 * directly.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class WifiCancelListener implements DialogInterface.OnClickListener {
    final WifiDownloadClickListener wifiListener;

    WifiCancelListener(WifiDownloadClickListener wifiListener1) {
        wifiListener = wifiListener1;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        wifiListener.settingsFragment.voicePrintSwitch.setChecked(false);
        DownloadHelper.getInstance().setMobileDownload(1);
    }
}
