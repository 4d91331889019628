/*
 * Receives the mobile-info HTTP response, logs it and passes the body with the owner to
 * LoginManager.parseMobileInfo for parsing.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.ErrorReporter;

class MobileInfoCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final LoginManager owner;

    MobileInfoCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDataReturn(String data) {
        LogEx.d("LoginImp", "query mobile info onDataReturn = " + data);
        // Any exception from parsing is recorded through ErrorReporter with an empty first
        // argument and printed, so it does not propagate back to the HTTP request code.
        try {
            LoginManager.parseMobileInfo(this.owner, data);
        } catch (Exception e) {
            ErrorReporter.getInstance().record("", "the Exception is" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A failed request is only logged; nothing here retries it or changes owner state.
     */
    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("LoginImp", "query mobile info returncode = " + errorCode + ", errormsg = " + errorMsg);
    }
}
