package com.talletia.iptvclient.android.common.javabean;

import org.json.JSONObject;

/**
 * One VOD programme of a "more" list, read from the server's JSON.
 */
public class ProgramDetail {

    private String programCode;
    private String director;

    public ProgramDetail(JSONObject json) {
        this.programCode = json.optString("programcode");
        this.director = json.optString("director");
    }

    public String getProgramCode() {
        return programCode;
    }

    public String getDirector() {
        return director;
    }
}
