package com.video.androidsdk.service.profile;

/**
 * Changes to a profile: only the fields that are set are sent.
 */
public class ModifyProfileReq {
    public String profilecode;
    public String nickname;
    public String photo;
    public String loginpwd;
    public String profileroleid;
    public String teamid;
    public String limitlevel;
    public String blocktitle;
    public String funcswitch;
    public String terminalflags;
    public String themeid;
    public String highlight;
    public String duration;
    public String timerange;
}
