/*
 * Answers the mobile-data download prompt: confirming starts the download on the click listener's
 * fragment, cancelling leaves everything as it was.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

class DownloadNetworkConfirmCallback implements AlertDialogs.ConfirmCallback {
    final DownloadClickListener clickListener;

    DownloadNetworkConfirmCallback(DownloadClickListener downloadClickListener) {
        this.clickListener = downloadClickListener;
    }

    @Override
    public void onConfirm() {
        this.clickListener.fragment.startDownload();
    }

    @Override
    public void onCancel() {
    }
}
