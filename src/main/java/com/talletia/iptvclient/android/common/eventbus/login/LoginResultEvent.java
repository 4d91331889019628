/*
 * Carries the account and password of a finished login, filled through setters after construction.
 * Both stay null until set, and nothing here checks them.
 */
package com.talletia.iptvclient.android.common.eventbus.login;

/**
 * Carries the account and password of a finished login.
 */
public class LoginResultEvent {

    private String account;
    private String password;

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
