/*
 * Positive-button handler of the SD card confirm dialog. It sets the storage type to STORAGE_SD,
 * then reaches the settings fragment through the click listener that built the dialog and
 * refreshes its storage path. The button value is not checked.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class StoragePathConfirmListener implements DialogInterface.OnClickListener
{
    final StoragePathClickListener owner;
    
    StoragePathConfirmListener(final StoragePathClickListener owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        DownloadHelper.getInstance().setStoragePathType(
                DownloadHelper.STORAGE_SD);
        this.owner.owner.refreshStoragePath();
    }
}
