package com.talletia.iptvclient.android.common.eventbus;

/**
 * Posted when a profile was chosen; result is "0" for success, profileRoleId its role.
 */
public class ProfileEvent {

    private String result = "0";
    private String profileRoleId;

    public String getResult() {
        return result;
    }

    public String getProfileRoleId() {
        return profileRoleId;
    }

    public void setProfileRoleId(String profileRoleId) {
        this.profileRoleId = profileRoleId;
    }
}
