/*
 * Fields of a profile to create; SDKProfileMgr.addProfile turns the object into request parameters
 * through ServiceRequest.toParams.
 */
package com.video.androidsdk.service.profile;

/**
 * A new profile of the account.
 */
public class AddProfileReq {
    public String nickname;
    public String photo;
    public String loginpwd;
    public String profileroleid;
    public String teamid;
    public String limitlevel;
    public String limitswtich;
    public String funcswitch;
    public String terminalflags;
    public String themeid;
}
