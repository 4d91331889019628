package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

/** Storage row of SettingStoragePathFragment: stores path type 0 and shows the new choice. */
class RomPathClickListener implements View.OnClickListener {
    final SettingStoragePathFragment fragment;

    RomPathClickListener(SettingStoragePathFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DownloadHelper.getInstance().setStoragePathType(DownloadHelper.STORAGE_ROM);
        fragment.updateSelection();
    }
}
