/*
 * Dispatches fragment messages on this handler's thread. The what codes 0 and 1 route to the
 * request success and failure handlers, 2 and 3 show and hide the activity's loading view, and 12
 * carries an authorization result map. Other codes do nothing here, but every message that passes
 * the null check still reaches the base Handler.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.login.sso.auth.AuthResult;

import java.util.Map;

/**
 * handler for fragment
 */
class LoginHandler extends Handler {
    final LoginFragment loginFragment;


    LoginHandler(LoginFragment fragment) {
        this.loginFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages delivered after the fragment's handler field has been cleared are discarded and
        // never reach the base handleMessage.
        if (loginFragment.handler == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                loginFragment.handleRequestSuccess();
                break;
            case 1:
                loginFragment.handleRequestFailed();
                break;
            case 2:
                loginFragment.activity.showLoading();
                break;
            case 3:
                loginFragment.activity.hideLoading();
                break;
            case 12:
                // msg.obj must be a Map of strings; an object that is not a Map throws
                // ClassCastException here.
                AuthResult payResult = new AuthResult((Map<String, String>) msg.obj, true);

                // resultStatus "9000" together with result_code "200" means the authorization succeeded
                if (TextUtils.equals(payResult.getResultStatus(), "9000")
                        && TextUtils.equals(payResult.getResultCode(), "200")) {
                    LogEx.d("LoginFragment", "@@@lihua@@@@@ authcode received");
                    // The auth code from a successful result goes to the SSO helper to complete
                    // the login.
                    loginFragment.ssoLoginHelper.loginWithAuthCode(payResult.getAuthCode());
                } else {
                    // any other status means the authorization failed
                    ToastHelper.getInstance().show("\u6388\u6743\u5931\u8d25"
                            + String.format("authCode:%s", payResult.getAuthCode()));
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
