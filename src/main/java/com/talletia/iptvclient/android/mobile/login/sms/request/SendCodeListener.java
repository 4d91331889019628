/*
 * Handles the reply to the send-code request by parsing it as a SendCodeResponse and reporting
 * through the callback's text methods.
 */
package com.talletia.iptvclient.android.mobile.login.sms.request;

import android.util.Log;

import com.google.gson.Gson;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.iptvclient.android.mobile.login.sms.SmsContract;
import com.talletia.iptvclient.android.mobile.login.sms.request.model.SendCodeResponse;

class SendCodeListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener
{

    final SmsApiImpl apiImpl;
    final Gson gson;
    final SmsContract.SmsCallback callback;

    SendCodeListener(SmsApiImpl apiImpl, Gson gson, SmsContract.SmsCallback callback)
    {
        this.apiImpl = apiImpl;
        this.gson = gson;
        this.callback = callback;
    }

    @Override
    public void onDataReturn(String result)
    {
        Log.d(SmsApiImpl.TAG, "sendCodeMsg result json = " + result);
        SendCodeResponse resultJson = gson.fromJson(result, SendCodeResponse.class);
        if (null != resultJson)
        {
            // Code "0" reports an empty success text; any other code reports the server message,
            // which becomes the text "null" when the message field is absent, because getMessage
            // can return null.
            if (("0").equals(resultJson.getCode()))
            {
                callback.onSuccessText("");
            } else
            {
                callback.onSuccessText("" + resultJson.getMessage());
            }
        } else
        {

            // A null parse, such as for an empty body, and a transport failure both go to onError,
            // which the presenter shows as a notice.
            callback.onError("服务器没有返回数据");
        }
    }

    @Override
    public void onFailReturn(int errorno, String errormsg)
    {
        Log.d(SmsApiImpl.TAG, "请求发送失败：errorno = " + errorno + " errormsg = " + errormsg);
        callback.onError("请求发送失败");

    }
}
