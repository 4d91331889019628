/*
 * Gson target for the send-code reply, with code read from key "a" and message from "b"; unlike
 * LoginResponse, getMessage may return null.
 */
package com.talletia.iptvclient.android.mobile.login.sms.request.model;

import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码接口响应对象
 */
public class SendCodeResponse
{
    @SerializedName("a")
    private String code;
    @SerializedName("b")
    private String message;

    public String getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }
}
