/*
 * Send-code request fields, written by Gson under keys "a" to "c"; same layout as LoginRequest
 * without the verification code.
 */
package com.talletia.iptvclient.android.mobile.login.sms.request.model;

import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码接口请求
 */
public class SendCodeRequest
{
    @SerializedName("a")
    public String userId;//手机号

    /**
     * A null flag is left out of Gson's default output.
     */
    @SerializedName("b")
    public Integer terminalFlag;//终端类型

    @SerializedName("c")
    public String authInfo;//身份信息

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setTerminalFlag(Integer terminalFlag)
    {
        this.terminalFlag = terminalFlag;
    }

    public void setAuthInfo(String authInfo)
    {
        this.authInfo = authInfo;
    }
}
