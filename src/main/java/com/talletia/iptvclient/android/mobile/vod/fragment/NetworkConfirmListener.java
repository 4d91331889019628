/*
 * Confirm-dialog callback for a download over a mobile network. It keeps the network info and
 * clicked view captured when the dialog opened and starts the download with them on confirm.
 * Cancel starts nothing.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.net.NetworkInfo;
import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

class NetworkConfirmListener implements AlertDialogs.ConfirmCallback {
    private final SeriesDownloadClickListener parent;

    private final NetworkInfo networkInfo;
    private final View view;

    NetworkConfirmListener(SeriesDownloadClickListener parent, NetworkInfo networkInfo, View v) {
        this.parent = parent;
        this.networkInfo = networkInfo;
        this.view = v;
    }

    @Override
    public void onConfirm() {
        parent.fragment.startNetworkDownload(networkInfo, view);
    }

    @Override
    public void onCancel() {

    }
}
