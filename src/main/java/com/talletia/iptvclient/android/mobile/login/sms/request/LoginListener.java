/*
 * Handles the reply to the login request by parsing the body as a LoginResponse and turning each
 * reply into a single SmsCallback call, either onSuccess with the parsed response or onFailure.
 */
package com.talletia.iptvclient.android.mobile.login.sms.request;

import android.util.Log;

import com.google.gson.Gson;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.iptvclient.android.mobile.login.sms.SmsContract;
import com.talletia.iptvclient.android.mobile.login.sms.request.model.LoginResponse;

class LoginListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener
{
    final SmsApiImpl apiImpl;
    final Gson gson;
    final SmsContract.SmsCallback callback;

    LoginListener(SmsApiImpl apiImpl, Gson gson, SmsContract.SmsCallback callback)
    {
        this.apiImpl = apiImpl;
        this.gson = gson;
        this.callback = callback;
    }

    @Override
    public void onDataReturn(String result)
    {
        // Gson returns null for a null or empty body, and the outer else reports that as a
        // failure.
        LoginResponse resultJson = gson.fromJson(result, LoginResponse.class);
        if (null != resultJson)
        {
            Log.d(SmsApiImpl.TAG, "login result code = " + resultJson.getCode());
            // Only a code that matches this first comparison passes the parsed response on, and
            // the view decrypts its message; every other code reports a failure.
            if (("").equals(resultJson.getCode()))
            {
                callback.onSuccess(resultJson);
            } else if (("").equals(resultJson.getCode()))
            {
                callback.onFailure("");
            } else if (("").equals(resultJson.getCode()))
            {
                callback.onFailure("");
            } else
            {
                callback.onFailure("");
            }
        } else
        {
            callback.onFailure("");
        }
    }

    @Override
    public void onFailReturn(int errorno, String errormsg)
    {
        // A transport error is logged with its number and message, but the callback receives only
        // a fixed text.
        Log.d(SmsApiImpl.TAG, "" + errorno + "" + errormsg);
        callback.onFailure("");
    }
}
