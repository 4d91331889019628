/*
 * Result listener for an SMS code request tied to RegisterNewAccountSecondFragment. A result code
 * other than "0", null included, toasts the error message, and success is ignored.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.TextUtils;

import com.video.androidsdk.service.SDKUserMgr;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class SecondSmsCodeCallback implements SDKUserMgr.OnSMSCodeReturnListener {
    final RegisterNewAccountSecondFragment owner;

    SecondSmsCodeCallback(RegisterNewAccountSecondFragment activity) {
        this.owner = activity;
    }

    public void onRegisterCodeReturn(String resultCode, String errorMsg) {
        if (!TextUtils.equals(resultCode, "0")) {
            ToastHelper.getInstance().show(errorMsg);
        }
    }
}
