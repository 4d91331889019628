package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

/** Storage row of SettingStoragePathFragment: stores path type 1 and shows the new choice. */
class SdPathClickListener implements View.OnClickListener {
    final SettingStoragePathFragment fragment;

    SdPathClickListener(SettingStoragePathFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DownloadHelper.getInstance().setStoragePathType(DownloadHelper.STORAGE_SD);
        fragment.updateSelection();
    }
}
