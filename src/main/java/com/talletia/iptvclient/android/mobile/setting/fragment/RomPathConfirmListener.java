/*
 * Confirm handler that switches downloads to STORAGE_ROM. It then reaches the settings fragment
 * through the click listener that built the dialog and refreshes its storage path. The button
 * value is not checked.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class RomPathConfirmListener implements DialogInterface.OnClickListener
{
    final RomStorageClickListener owner;
    
    RomPathConfirmListener(final RomStorageClickListener owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        DownloadHelper.getInstance().setStoragePathType(
                DownloadHelper.STORAGE_ROM);
        this.owner.owner.refreshStoragePath();
    }
}
