package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.TextUtils;

import com.video.androidsdk.service.SDKUserMgr;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

/**
 * Answer of the registration on the verification page: the new account logs in under the
 * "registered, logging in" dialog; a refusal is told and the code can be typed again.
 */
class RegisterUserCallback implements SDKUserMgr.OnUserRegisterReturnListener {
    final RegisterVerificationFragment owner;

    RegisterUserCallback(RegisterVerificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRegisterReturn(String resultCode, String errormsg) {
        if (TextUtils.equals(resultCode, "0")) {
            owner.showDialog();
            owner.saveLogin(owner.userId, owner.password);
        } else {
            ToastHelper.getInstance().show(errormsg + "(" + resultCode + ")");
            owner.codeView.clear();
        }
    }
}
