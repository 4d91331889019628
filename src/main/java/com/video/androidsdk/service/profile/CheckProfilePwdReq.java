package com.video.androidsdk.service.profile;

/**
 * A profile's password to check.
 */
public class CheckProfilePwdReq {
    public String profilecode;
    public String pwd;
}
