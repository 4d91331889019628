/*
 * Holds one profile of the family account, built from JSON by fromJson, which fills all twelve
 * fields. After that, only the name can be changed, through setName. Flags such as isadmin and
 * haspassword stay strings, so callers compare their text.
 */
package com.talletia.iptvclient.android.common.javabean;

import org.json.JSONObject;

/**
 * One profile of the family account, as the profile list / profile info answers give it
 * (profilecode, nickname, photo, limitlevel, profileroleid, isadmin, haspassword, teamid, ...).
 */
public class UserProfile {
    private String profileCode;
    private String name;
    private String photo;
    private String limitLevel;
    private String profileRoleId;
    private String isAdmin;
    private String hasPassword;
    private String teamId;
    private String funcSwitch;
    private String terminalFlags;
    private String themeId;
    private String highlight;

    public static UserProfile fromJson(JSONObject json) {
        UserProfile p = new UserProfile();
        // json must not be null: there is no check, so a null argument throws NullPointerException
        // here.
        p.profileCode = json.optString("profilecode");
        // Falls back to "profilename" only when "nickname" is absent. {"profilename":"A"} gives
        // "A", having both keys gives the nickname, and having neither gives an empty string. The
        // fallback value is read before the call in every case.
        p.name = json.optString("nickname", json.optString("profilename"));
        p.photo = json.optString("photo");
        p.limitLevel = json.optString("limitlevel");
        p.profileRoleId = json.optString("profileroleid");
        p.isAdmin = json.optString("isadmin");
        p.hasPassword = json.optString("haspassword");
        p.teamId = json.optString("teamid");
        p.funcSwitch = json.optString("funcswitch");
        p.terminalFlags = json.optString("terminalflags");
        p.themeId = json.optString("themeid");
        p.highlight = json.optString("highlight");
        return p;
    }

    public String getProfileCode() {
        return profileCode;
    }

    /**
     * Returns the name field, which holds the nickname or profilename read by fromJson, or
     * whatever setName stored later.
     */
    public String getNickname() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLimitLevel() {
        return limitLevel;
    }

    public String getProfileRoleId() {
        return profileRoleId;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    /**
     * The getter's name differs from the field's; it returns the value read from the "haspassword"
     * key.
     */
    public String getHavePassword() {
        return hasPassword;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getFuncSwitch() {
        return funcSwitch;
    }

    public String getTerminalFlags() {
        return terminalFlags;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getHighlight() {
        return highlight;
    }
}
