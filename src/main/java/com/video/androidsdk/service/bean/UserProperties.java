package com.video.androidsdk.service.bean;

/**
 * The user's properties: parental limit level and password, order password, privacy switch.
 */
public class UserProperties {
    public String limitlevel;
    public String limitpwd;
    public String orderpwd;
    public String switchvalue;
    public String teamid;

    public String getLimitlevel() {
        return limitlevel;
    }

    public String getLimitpwd() {
        return limitpwd;
    }

    public String getOrderpwd() {
        return orderpwd;
    }

    public String getSwitchvalue() {
        return switchvalue;
    }
}
