/*
 * Toggles the mobile-network download setting on a tap. When the stored value is 0, it switches
 * straight to 1 and unchecks voicePrintSwitch. Otherwise it shows a confirmation dialog, and
 * WifiConfirmListener or WifiCancelListener applies the result.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class WifiDownloadClickListener implements View.OnClickListener {

    final SettingsFragment settingsFragment;

    WifiDownloadClickListener(SettingsFragment settingsFragment1) {
        settingsFragment = settingsFragment1;
    }

    @Override
    public void onClick(View view) {
        // Only moving away from 0 happens at once. Moving to 0 always goes through the dialog,
        // whose confirm button stores 0 and checks the switch.
        if (DownloadHelper.getInstance().getMobileDownload() == 0) {
            settingsFragment.voicePrintSwitch.setChecked(false);
            DownloadHelper.getInstance().setMobileDownload(1);
        } else {
            (new android.app.AlertDialog.Builder(settingsFragment.getActivity())).setTitle(StringResolver.getString(R.string.change_confirm)).setMessage(StringResolver.getString(R.string.permit_2G_3G_network_download_confirm)).setIcon(com.video.androidsdk.ui.R.drawable.ic_launcher).setPositiveButton(StringResolver.getString(R.string.common_confirm), new WifiConfirmListener(this)).setNegativeButton(StringResolver.getString(R.string.common_cancel_lower), new WifiCancelListener(this)).create().show();
        }
    }
}
