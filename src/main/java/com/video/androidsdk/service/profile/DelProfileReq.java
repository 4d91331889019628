package com.video.androidsdk.service.profile;

/**
 * Which profile to delete.
 */
public class DelProfileReq {
    public String profilecode;
}
