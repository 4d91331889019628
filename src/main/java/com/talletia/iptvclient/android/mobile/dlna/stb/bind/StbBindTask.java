/*
 * Checks the scanned user and device ids, shows the loading indicator and sends the bind request
 * to the server's ottuserbind path, with this object as the SDK's callback. The return code in
 * onBindSTBReturn picks the toast. On success the box search is restarted through DlnaManager, so
 * the newly bound box can appear in the list.
 */
package com.talletia.iptvclient.android.mobile.dlna.stb.bind;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.BindSTBReq;

/**
 * Binds the box of a scanned QR code (its IPTV user id and device id) to the logged-in user
 * ({server}/ottuserbind), then searches the network for boxes again.
 */
public class StbBindTask implements SDKUserMgr.OnbindSTBReturnListener {
    final Context context;
    final String deviceId;
    final String userId;
    final SupportFragment fragment;

    public StbBindTask(Context context, String deviceId, String userId, SupportFragment fragment) {
        this.context = context;
        this.deviceId = deviceId;
        this.userId = userId;
        this.fragment = fragment;
    }

    /**
     * Both ids must be non-empty. If either is missing, only the failure toast is shown, no
     * request goes out and loading is never shown.
     */
    public void start(View view) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(deviceId)) {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.get_iptv_userID_failed));
            return;
        }
        if (fragment.activity != null) {
            fragment.activity.showLoading();
        }
        // Only the user id goes into the request, with a fixed second argument. The server address
        // is read from CookieHelper at call time.
        new SDKUserMgr().bindSTB(CookieHelper.getServerAddress() + "/ottuserbind", new BindSTBReq(userId, "1"), this);
    }

    @Override
    public void onBindSTBReturn(String returncode, String errormsg) {
        // Loading is hidden first on every answer, matching the show in start.
        if (fragment.activity != null) {
            fragment.activity.hideLoading();
        }
        // Codes 0 and 74144054 both count as success. Two other codes get their own message. Any
        // other code, null included, falls to the generic failure, and each failure toast has the
        // code appended in brackets.
        if ("0".equals(returncode) || "74144054".equals(returncode)) {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.connect_iptv_account_success));
            DlnaManager.getInstance().refresh();
        } else if ("74144053".equals(returncode)) {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.connect_iptv_account_fail_for_too_many) + " (" + returncode + ")");
        } else if ("74144052".equals(returncode)) {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.connect_iptv_account_not_exsit) + " (" + returncode + ")");
        } else {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.connect_iptv_account_fail) + " (" + returncode + ")");
        }
    }
}
