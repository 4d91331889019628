/*
 * Holds the login request fields, which Gson writes under the one-letter JSON keys "a" to "d"
 * instead of the field names.
 */
package com.talletia.iptvclient.android.mobile.login.sms.request.model;

import com.google.gson.annotations.SerializedName;

/**
 * 登陆接口模型
 */
public class LoginRequest
{

    @SerializedName("a")
    public String userId;//手机号

    /**
     * Boxed Integer, so an unset flag stays null, and Gson leaves null fields out of its output by
     * default.
     */
    @SerializedName("b")
    public Integer terminalFlag;//终端类型

    @SerializedName("c")
    public String authInfo;//身份信息

    @SerializedName("d")
    public String identifyCode;//验证码

    public void setIdentifyCode(String identifyCode)
    {
        this.identifyCode = identifyCode;
    }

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
