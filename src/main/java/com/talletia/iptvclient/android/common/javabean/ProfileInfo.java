package com.talletia.iptvclient.android.common.javabean;

import org.json.JSONObject;

/**
 * A profile's information.
 */
public class ProfileInfo {

    private String profileCode;
    private String profileRoleId;

    public String getProfileCode() {
        return profileCode;
    }

    public String getProfileRoleId() {
        return profileRoleId;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static ProfileInfo fromJson(JSONObject json) {
        ProfileInfo bean = new ProfileInfo();
        if (json == null) {
            return bean;
        }
        bean.profileCode = json.optString("profilecode");
        bean.profileRoleId = json.optString("profileroleid");
        return bean;
    }
}
