/*
 * Sends one POST with the phone number and SMS code to the portal's login-info page, and turns the
 * answer into a single call on the caller's listener. InfoReturn handles the reply. Each of its
 * paths, whether the reply parses, fails to parse or the request fails, ends in exactly one
 * listener call. Usercode and password are empty whenever nothing was read.
 */
package com.talletia.iptvclient.android.mobile.login.service;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.login.SDKLoginMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the portal for the account (usercode) and AES-encrypted password that belong to a phone
 * number, proven by the SMS code sent to it.
 */
public class LoginInfoQuery {
    static final String TAG = "LoginInfoQuery";

    public interface OnLoginInfoReturnListener {
        void onLoginInfoReturn(String returncode, String errorInfo, String usercode, String userpass);
    }

    public void queryLoginInfo(String phoneNumber, String smsCode, OnLoginInfoReturnListener listener) {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setParam("phonenumber", phoneNumber);
        request.setParam("smscode", smsCode);
        // Sends the SDK login session's id as the JSESSIONID cookie, so the request runs in that
        // session.
        request.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
        request.startRequest(SDKMgr.getServerAddress() + "/iptvepg/datasource/getlogininfo.jsp",
                "POST", new InfoReturn(listener));
    }

    static class InfoReturn implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
        final OnLoginInfoReturnListener listener;

        InfoReturn(OnLoginInfoReturnListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDataReturn(String data) {
            try {
                JSONObject json = new JSONObject(data);
                // A reply without returncode is reported as "-1". A missing errormsg, usercode or
                // password comes through as an empty string.
                listener.onLoginInfoReturn(json.optString("returncode", "-1"), json.optString("errormsg"),
                        json.optString("usercode"), json.optString("password"));
            } catch (JSONException e) {
                LogEx.w(TAG, "bad answer " + e.getMessage());
                listener.onLoginInfoReturn("-1", e.getMessage(), "", "");
            }
        }

        @Override
        public void onFailReturn(int errorCode, String errorMsg) {
            // The transport's numeric error becomes the string return code: for example, 404 gives
            // "404".
            listener.onLoginInfoReturn(String.valueOf(errorCode), errorMsg, "", "");
        }
    }
}
