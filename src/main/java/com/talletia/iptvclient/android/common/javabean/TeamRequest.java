package com.talletia.iptvclient.android.common.javabean;

/**
 * One time range of a profile, sent to the server as JSON (Gson: the field names are the keys).
 */
public class TeamRequest {

    private String teamId;
    private String teamName;
    private String profileRoleId;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setProfileRoleId(String profileRoleId) {
        this.profileRoleId = profileRoleId;
    }
}
