package com.video.androidsdk.service.profile;

/**
 * Which profile to read.
 */
public class GetProfileInfoReq {
    public String profilecode;
}
