package com.talletia.iptvclient.common.uiframe;

/**
 * App-wide login state: 0 not logged in, 1 logging in, 2 logged in (other values as the login
 * flow sets them).
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private volatile int loginStatus;

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int status) {
        this.loginStatus = status;
    }
}
