/*
 * Storage row tap that only asks DownloadSetStorageFragment to update its storage selection.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

class StorageClickListener implements View.OnClickListener {
    final DownloadSetStorageFragment fragment;

    StorageClickListener(DownloadSetStorageFragment downloadSetStorageFragment) {
        this.fragment = downloadSetStorageFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.updateStorageSelection();
    }
}
