/*
 * Feeds both forgot-password replies into the fragment. The SDK's code callback goes to
 * onCodeSent, while the HTTP reply or failure is turned into a return code and message for
 * onResetReturn.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.service.SDKUserMgr;

import org.json.JSONException;
import org.json.JSONObject;

/** Answers of the forgot-password page: the SMS code request and the reset. */
class ForgetPasswordReturnListener implements SDKUserMgr.OnSMSCodeReturnListener,
        SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final ForgetPasswordFragment fragment;

    ForgetPasswordReturnListener(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRegisterCodeReturn(String returnCode, String errorMsg) {
        fragment.onCodeSent(returnCode, errorMsg);
    }

    @Override
    public void onDataReturn(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // A reply with no returncode is treated as "-1", which is not success. A body that
            // cannot be parsed also becomes "-1", with the parser's message.
            fragment.onResetReturn(json.optString("returncode", "-1"), json.optString("errormsg"));
        } catch (JSONException e) {
            fragment.onResetReturn("-1", e.getMessage());
        }
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        // The HTTP error number becomes the code string, so a 404 is shown as (404).
        fragment.onResetReturn(String.valueOf(errorCode), errorMsg);
    }
}
