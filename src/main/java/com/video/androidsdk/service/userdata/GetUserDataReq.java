package com.video.androidsdk.service.userdata;

/**
 * Which data of a profile to read (datatype, e.g. "7" for the channel black list).
 */
public class GetUserDataReq {
    public String profilecode;
    public String datatype;
}
