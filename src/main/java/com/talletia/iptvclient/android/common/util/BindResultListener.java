/*
 * Handles the server's reply to a set-top-box bind request sent by IptvAccountBinder.bindStb. It
 * closes the progress dialog shown for the request, then either completes the bind locally or
 * shows an error toast and logs the code. Completing the bind means refreshing the bound-user list
 * through IptvAccountBinder.queryBindUser, updating the profile, refreshing DLNA devices and
 * notifying the login manager.
 */
package com.talletia.iptvclient.android.common.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

final class BindResultListener implements SDKUserMgr.OnbindSTBReturnListener {
    final ProgressDialog progressDialog;
    final Context context;
    final UserProfile userInfo;
    final String deviceid;
    final LoginManager loginCallback;

    BindResultListener(ProgressDialog progressDialog, Context context, UserProfile userInfo, String deviceid, LoginManager loginCallback) {
        this.progressDialog = progressDialog;
        this.context = context;
        this.userInfo = userInfo;
        this.deviceid = deviceid;
        this.loginCallback = loginCallback;
    }

    @Override
    public void onBindSTBReturn(String resultCode, String errorMessage) {
        // Dismissed first so the spinner closes on every outcome, success or error.
        progressDialog.dismiss();
        // Both "0" and "74144054" take the success path; any code not matched below, null
        // included, falls to the generic failure branch.
        if (TextUtils.equals(resultCode, "0") || TextUtils.equals(resultCode, "74144054")) {
            IptvAccountBinder.queryBindUser(context, userInfo, true);
            // An empty or missing device id leaves the stored box id unchanged.
            if (!StringUtil.isEmptyString(deviceid)) {
                userInfo.setStbId(deviceid);
            }

            userInfo.setBindExtra("");
            DlnaManager.getInstance().refresh();
            loginCallback.onBindSuccess();
        } else if (TextUtils.equals(resultCode, "74144053")) {
            // The code is appended in parentheses after the localized text, e.g. "<message>
            // (74144053)".
            ToastHelper.getInstance().show(context.getResources().getString(R.string.connect_iptv_account_fail_for_too_many) + " (" + resultCode + ")");
            LogEx.d(IptvAccountBinder.logTag, "bind iptvaccount resultCode=" + resultCode + "errormsg=" + errorMessage);
        } else if (TextUtils.equals(resultCode, "74144052")) {
            ToastHelper.getInstance().show(context.getResources().getString(R.string.connect_iptv_account_not_exsit) + " (" + resultCode + ")");
            LogEx.d(IptvAccountBinder.logTag, "bind iptvaccount resultCode=" + resultCode + "errormsg=" + errorMessage);
        } else {
            ToastHelper.getInstance().show(context.getResources().getString(R.string.connect_iptv_account_fail) + " (" + resultCode + ")");
            LogEx.d(IptvAccountBinder.logTag, "bind iptvaccount resultCode=" + resultCode + "errormsg=" + errorMessage);
        }
    }
}
