/*
 * Resolves the confirmation dialog shown when the mobile-network download switch is turned off,
 * keeping netSwitch and DownloadHelper's mobile-download value in step.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class DownloadSwitchDialogListener implements AlertDialogs.ConfirmCallback {
    final DownloadSwitchListener switchListener;

    DownloadSwitchDialogListener(DownloadSwitchListener downloadSwitchListener) {
        switchListener = downloadSwitchListener;
    }

    @Override
    public void onConfirm() {
        // Confirm leaves the switch off and stores 0. Cancel turns the switch back on and stores
        // 1, the same value DownloadSwitchListener writes when the switch is turned on.
        switchListener.settingsFragment.netSwitch.setOn(false);
        DownloadHelper.getInstance().setMobileDownload(0);
    }

    @Override
    public void onCancel() {
        switchListener.settingsFragment.netSwitch.setOn(true);
        DownloadHelper.getInstance().setMobileDownload(1);
    }
}
