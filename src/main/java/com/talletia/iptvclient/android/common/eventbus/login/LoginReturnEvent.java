package com.talletia.iptvclient.android.common.eventbus.login;

/**
 * Posted when a login finished. It is posted only for a completed login, so the result code
 * is "0" unless set otherwise; getResult and getCode read the same code. type is "account" or "guest".
 */
public class LoginReturnEvent {

    private String resultCode = "0";
    private String type;
    private String account;
    private String password;

    public String getResultCode() {
        return resultCode;
    }

    public String getResult() {
        return resultCode;
    }

    public String getCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
