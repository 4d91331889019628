package com.talletia.iptvclient.android.common.javabean;

import org.json.JSONObject;

/**
 * One user group.
 */
public class TeamInfo {

    private String teamId;
    private String teamName;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static TeamInfo fromJson(JSONObject json) {
        TeamInfo bean = new TeamInfo();
        if (json == null) {
            return bean;
        }
        bean.teamId = json.optString("teamid");
        bean.teamName = json.optString("teamname");
        return bean;
    }
}
