package com.talletia.iptvclient.android.common.eventbus.account;

/**
 * Posted when the account changed (login or logout of the account); action, read also as type,
 * is "account".
 */
public class AccountEvent {

    private String action = "account";

    public String getAction() {
        return action;
    }

    public String getType() {
        return action;
    }
}
