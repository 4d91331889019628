package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

/** Storage row of SettingStoragePathFragment: stores the set-top box (type 3) and shows the new choice. */
class StbPathClickListener implements View.OnClickListener {
    final SettingStoragePathFragment fragment;

    StbPathClickListener(SettingStoragePathFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DownloadHelper.getInstance().setStoragePathType(DownloadHelper.STORAGE_STB);
        fragment.updateSelection();
    }
}
