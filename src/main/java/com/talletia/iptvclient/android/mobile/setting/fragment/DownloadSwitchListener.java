/*
 * Reacts to the mobile-network download switch. Turning it on stores 1 in DownloadHelper and
 * pauses all SDK download tasks. Turning it off changes nothing directly; it opens a confirmation
 * dialog, and DownloadSwitchDialogListener applies the answer to decide the final state.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.download.SDKDownloadMgr;
import com.talletia.iptvclient.android.common.customview.view.ShSwitchView;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class DownloadSwitchListener implements ShSwitchView.OnSwitchChangeListener {
    final SettingsFragment settingsFragment;

    DownloadSwitchListener(SettingsFragment settingsFragment1) {
        settingsFragment = settingsFragment1;
    }

    @Override
    public void onSwitchChanged(boolean flag) {
        if (flag) {
            DownloadHelper.getInstance().setMobileDownload(1);
            // pauseALL is called twice, for task types 2 and then 1, and each call reports back
            // through the fragment's taskOperListener.
            SDKDownloadMgr.getInstance().pauseALL(2, settingsFragment.taskOperListener);
            SDKDownloadMgr.getInstance().pauseALL(1, settingsFragment.taskOperListener);
        } else {
            String s = StringResolver.getString(R.string.permit_2G_3G_network_download_confirm);
            AlertDialogs.showConfirmDialog(settingsFragment.context, s, new DownloadSwitchDialogListener(this));
        }
    }
}
