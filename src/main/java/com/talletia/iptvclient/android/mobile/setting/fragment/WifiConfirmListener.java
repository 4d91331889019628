/*
 * Confirm button of WifiDownloadClickListener's dialog. It checks voicePrintSwitch and stores
 * mobile download 0, the only path in that flow that reaches the checked state.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class WifiConfirmListener implements DialogInterface.OnClickListener {
    final WifiDownloadClickListener wifiListener;

    WifiConfirmListener(WifiDownloadClickListener wifiListener1) {
        wifiListener = wifiListener1;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        wifiListener.settingsFragment.voicePrintSwitch.setChecked(true);
        DownloadHelper.getInstance().setMobileDownload(0);
    }
}
