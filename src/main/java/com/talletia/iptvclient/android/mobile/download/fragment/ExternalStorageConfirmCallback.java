/*
 * On confirm sets the download storage type to 1 and then refreshes the fragment's storage view;
 * cancel leaves both unchanged.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class ExternalStorageConfirmCallback implements AlertDialogs.ConfirmCallback {
    final ExternalStorageClickListener callback;

    ExternalStorageConfirmCallback(ExternalStorageClickListener externalStorageClickListener) {
        this.callback = externalStorageClickListener;
    }

    @Override
    public void onConfirm() {
        DownloadHelper.getInstance().setStorageType(1);
        this.callback.fragment.refreshStorageView();
    }

    @Override
    public void onCancel() {
    }
}
