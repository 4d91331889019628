/*
 * Decides what a tap on the download button does on the movie detail screen. The checks run in a
 * fixed order: the in-construction config flag, the fragment's canOperate gate, login, the
 * download-enabled flag, restriction and a loaded vodBean, DLNA and storage checks for one
 * download status, then the network type. Only the last step can start the download, directly on
 * Wi-Fi or through a confirm dialog on mobile data.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;
import com.talletia.iptvclient.android.mobile.download.helper.config.DownloadConfig;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

class DownloadClickListener implements View.OnClickListener {
    final DetailMovieInfoFragment fragment;

    DownloadClickListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When the isShowInConstructionTip property is "1" the feature shows a dialog and no other
        // check runs.
        if ("1".equals(ConfigMgr.readPropertie("isShowInConstructionTip"))) {
            AlertDialogs.showInConstructionDialog(this.fragment.activity);
        } else if (this.fragment.canOperate) {
            if (!LoginManager.isLoggedIn()) {
                // A tap judged too frequent does nothing, so no login dialog opens.
                if (!NetworkUtil.isOperateTooFrequent()) {
                    AlertDialogs.showLoginDialogWithCallback(this.fragment.activity, new DownloadLoginCallback(this));
                }
            } else if (!this.fragment.downloadEnabled) {
                ToastHelper.getInstance().show(StringResolver.getString(R.string.lownlaod_enable_tip));
            } else if (!this.fragment.isRestricted() && this.fragment.vodBean != null) {
                // Only DownloadHelper status 3 demands a current DLNA device and available
                // storage; each failure shows its own tip and stops.
                if (DownloadHelper.getInstance().getStatus() == 3) {
                    if (DlnaManager.getInstance().getCurrentDevice() == null) {
                        this.fragment.showDlnaTip();
                        return;
                    } else if (!DownloadConfig.isStorageAvailable()) {
                        this.fragment.showStorageTip();
                        return;
                    }
                }
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.fragment.activity.getSystemService("connectivity")).getActiveNetworkInfo();
                // With no active network, or a type other than mobile or WIFI, the tap ends
                // without feedback.
                if (activeNetworkInfo != null) {
                    String typeName = activeNetworkInfo.getTypeName();
                    if (typeName.equalsIgnoreCase("mobile")) {
                        AlertDialogs.showConfirmDialog(this.fragment.activity, StringResolver.getString(R.string.permit_2G_3G_network_download_confirm), new DownloadNetworkConfirmCallback(this));
                    } else if (typeName.equalsIgnoreCase("WIFI")) {
                        this.fragment.startDownload();
                    }
                }
            }
        }
    }
}
