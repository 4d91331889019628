/*
 * On confirm sets the download storage type to 0 and then refreshes the fragment's storage view;
 * cancel leaves both unchanged.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;

class InternalStorageConfirmCallback implements AlertDialogs.ConfirmCallback {
    final InternalStorageClickListener callback;

    InternalStorageConfirmCallback(InternalStorageClickListener internalStorageClickListener) {
        this.callback = internalStorageClickListener;
    }

    @Override
    public void onConfirm() {
        DownloadHelper.getInstance().setStorageType(0);
        this.callback.fragment.refreshStorageView();
    }

    @Override
    public void onCancel() {
    }
}
