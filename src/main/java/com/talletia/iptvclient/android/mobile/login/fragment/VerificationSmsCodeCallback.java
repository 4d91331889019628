/*
 * SMS code result listener for RegisterVerificationFragment. A result code other than "0", null
 * included, toasts the returned error message, while success gives no feedback.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.TextUtils;

import com.video.androidsdk.service.SDKUserMgr;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class VerificationSmsCodeCallback implements SDKUserMgr.OnSMSCodeReturnListener {
    final RegisterVerificationFragment owner;

    VerificationSmsCodeCallback(RegisterVerificationFragment activity) {
        this.owner = activity;
    }

    public void onRegisterCodeReturn(String resultCode, String errorMsg) {
        if (!TextUtils.equals(resultCode, "0")) {
            ToastHelper.getInstance().show(errorMsg);
        }
    }
}
