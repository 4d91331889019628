/*
 * Gson target for the login reply, with code read from key "a" and message from "b"; getMessage
 * gives an empty string instead of null.
 */
package com.talletia.iptvclient.android.mobile.login.sms.request.model;

import com.google.gson.annotations.SerializedName;

/**
 * 登录接口响应
 */

public class LoginResponse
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
        return message == null ? "" : message;
    }
}
