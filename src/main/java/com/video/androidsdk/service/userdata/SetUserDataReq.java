package com.video.androidsdk.service.userdata;

/**
 * Data of a profile to write.
 */
public class SetUserDataReq {
    public String profilecode;
    public String datatype;
    public String datavalue;
}
