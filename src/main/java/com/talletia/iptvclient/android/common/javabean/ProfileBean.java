/*
 * Holds the code, nickname and role id of one profile, read from a server JSONObject by fromJson.
 */
package com.talletia.iptvclient.android.common.javabean;

import org.json.JSONObject;

/**
 * One profile of the profile list, read from the server's JSON.
 */
public class ProfileBean {

    private String profileCode;
    private String nickname;
    private String profileRoleId;

    public String getProfileCode() {
        return profileCode;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfileRoleId() {
        return profileRoleId;
    }

    public static ProfileBean fromJson(JSONObject json) {
        // There is no null check, so a null json throws NullPointerException at the first
        // optString. A missing key gives an empty string for that field.
        ProfileBean bean = new ProfileBean();
        bean.profileCode = json.optString("profilecode");
        bean.nickname = json.optString("nickname");
        bean.profileRoleId = json.optString("profileroleid");
        return bean;
    }
}
