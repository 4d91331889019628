package com.talletia.iptvclient.android.common.eventbus.account;

/**
 * Posted when the account changed; action (read also as type) is e.g. "account".
 */
public class AccountEvent {

    private String action;

    public AccountEvent() {
    }

    public AccountEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getType() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setType(String action) {
        this.action = action;
    }
}
