/*
 * Handles the download button on the series page. Checks run in a fixed order: the
 * under-construction switch, a loaded vodBean, login, the fragment's download switch, the DLNA
 * case, and last the active network type. Only a WIFI connection starts the download at once. A
 * mobile connection first asks for confirmation through NetworkConfirmListener, and every other
 * outcome ends without a download.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.content.Context;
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

class SeriesDownloadClickListener implements View.OnClickListener {
    /**
     * Package-visible so that NetworkConfirmListener can call back into the fragment.
     */
    final DetailSeriesInfoFragment fragment;

    SeriesDownloadClickListener(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When the config property "isShowInConstructionTip" is "1", the whole feature is replaced
        // by a notice, and this check runs even before vodBean is loaded.
        if ("1".equals(ConfigMgr.readPropertie("isShowInConstructionTip"))) {
            AlertDialogs.showInConstructionDialog(fragment.activity);
            return;
        }
        if (fragment.vodBean == null) {
            return;
        }
        if (!LoginManager.isLoggedIn()) {
            // Throttled like the favorite button. SeriesDownloadLoginCallback only pauses
            // playback, so no download starts after login.
            if (!NetworkUtil.isOperateTooFrequent()) {
                AlertDialogs.showLoginDialogWithCallback(
                    this.fragment.activity, new SeriesDownloadLoginCallback(this));
            }
        } else {
            if (!fragment.downloadEnabled) {
                ToastHelper.getInstance().show(
                        StringResolver.getString(R.string.lownlaod_enable_tip));
                return;
            }
            // In state 3 with a DLNA device selected, the options appear when DownloadConfig
            // refuses downloads. Every other case goes through the network check below.
            if (DownloadHelper.getInstance().getState() == 3
                    && DlnaManager.getInstance().getCurrentDevice() != null
                    && !DownloadConfig.canDownload()) {
                fragment.showDownloadOptions();
            } else {
                ConnectivityManager connManager = (ConnectivityManager) fragment.activity
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when there is no connection, and then the
                // click does nothing.
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    String type = networkInfo.getTypeName();

                    // Type names are compared ignoring case. Other types, such as ethernet, fall
                    // through without a download.
                    if (type.equalsIgnoreCase("mobile")) {

                        String msg = StringResolver
                                .getString(R.string.permit_2G_3G_network_download_confirm);
                        AlertDialogs.showConfirmDialog(
                                fragment.activity, msg, new NetworkConfirmListener(this,
                                    networkInfo, v));
                    } else if (type.equalsIgnoreCase("WIFI")) {
                        fragment.startNetworkDownload(networkInfo, v);
                    }
                }
            }
        }
    }
}
