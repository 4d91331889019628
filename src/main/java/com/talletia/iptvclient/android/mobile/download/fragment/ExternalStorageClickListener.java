/*
 * Asks for confirmation before switching the download storage type to 1;
 * ExternalStorageConfirmCallback does the switch, and a tap when the type is already 1 shows no
 * dialog.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class ExternalStorageClickListener implements View.OnClickListener {
    final DownloadSetStorageFragment fragment;

    ExternalStorageClickListener(DownloadSetStorageFragment downloadSetStorageFragment) {
        this.fragment = downloadSetStorageFragment;
    }

    @Override
    public void onClick(View view) {
        if (DownloadHelper.getInstance().getStorageType() != 1) {
            // The callback keeps this listener so it can reach the fragment to refresh the storage
            // view.
            AlertDialogs.showConfirmDialog(this.fragment.activity, StringResolver.getString(R.string.switch_storage_path_confirm), new ExternalStorageConfirmCallback(this));
        }
    }
}
