/*
 * Handles a tap on the phone-storage row of the settings page by opening a confirmation dialog,
 * unless downloads already use phone storage. The positive button is handled by
 * RomPathConfirmListener.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

/** Phone-storage row of SettingsFragment: asks before switching downloads to the phone (type 0). */
class RomStorageClickListener implements View.OnClickListener {
    final SettingsFragment owner;

    RomStorageClickListener(final SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // Tapping the storage that is already in use shows nothing.
        if (DownloadHelper.STORAGE_ROM == DownloadHelper.getInstance().getStoragePathType()) {
            return;
        }
        // The cancel button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this.owner.getActivity())
                .setTitle(StringResolver.getString(R.string.change_confirm))
                .setMessage(StringResolver.getString(R.string.switch_storage_path_confirm))
                .setPositiveButton(StringResolver.getString(R.string.common_confirm),
                        new RomPathConfirmListener(this))
                .setNegativeButton(StringResolver.getString(R.string.common_cancel_lower), null)
                .create().show();
    }
}
