/*
 * Handles a tap on the SD card storage option. When downloads already use STORAGE_SD nothing
 * happens. Otherwise a confirm dialog is shown, and its positive button, through
 * StoragePathConfirmListener, switches storage to the SD card and refreshes the owner's path.
 * Cancel has a null listener, so it only closes the dialog.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class StoragePathClickListener implements View.OnClickListener
{
    final SettingsFragment owner;
    
    StoragePathClickListener(final SettingsFragment owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v)
    {
        // already on the SD card
        if (DownloadHelper.STORAGE_SD == DownloadHelper.getInstance()
                .getStoragePathType())
        {
            return;
        }
        // The dialog is built on the owner's activity, so the owner must still be attached when
        // the click arrives. The icon comes from the SDK library's resources, not this app's R.
        new AlertDialog.Builder(this.owner.getActivity())
                .setTitle(
                        StringResolver.getString(
                                R.string.change_confirm))
                .setMessage(
                        StringResolver
                                .getString(R.string.switch_storage_path_confirm))
                .setIcon(com.video.androidsdk.ui.R.drawable.ic_launcher)
                .setPositiveButton(
                        StringResolver.getString(R.string.common_confirm),
                        new StoragePathConfirmListener(this))
                .setNegativeButton(
                        StringResolver.getString(R.string.common_cancel_lower),
                        null).create().show();
    }
}
