/*
 * Receives the result of the OTT user registration started by RegisterSubmitListener. On result
 * code "0" it logs in straight away with the account and password held by the first registration
 * fragment. Any other code, null included, is shown in a toast as the message followed by the code
 * in brackets, and both are logged.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class OttRegisterReturnListener implements SDKUserMgr.OnUserRegisterReturnListener {
    final RegisterSubmitListener owner;

    OttRegisterReturnListener(RegisterSubmitListener activity) {
        this.owner = activity;
    }

    public void onRegisterReturn(String resultCode, String errormsg) {

        if (TextUtils.equals(resultCode, "0")) {
            this.owner.owner.loginAfterRegister(this.owner.owner.account, this.owner.owner.password);
        } else {
            ToastHelper.getInstance().show(errormsg + "(" + resultCode + ")");
            LogEx.d(this.owner.owner.tag, "resultCode:" + resultCode + "errormsg:" + errormsg);
        }
    }
}
