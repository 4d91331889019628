package com.video.androidsdk.service.bean;

/**
 * A switch of the user to set (switchtype 5 is the privacy protection) and its value.
 */
public class UserSwitchReq {
    public String switchvalue;
    public String switchtype;

    public UserSwitchReq(String switchvalue, int switchtype) {
        this.switchvalue = switchvalue;
        this.switchtype = String.valueOf(switchtype);
    }
}
