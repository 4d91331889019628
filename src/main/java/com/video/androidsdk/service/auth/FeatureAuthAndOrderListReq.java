package com.video.androidsdk.service.auth;

/**
 * Authorisation of a feature ("mixplayback", "tvod"...) with the products that offer it.
 */
public class FeatureAuthAndOrderListReq {
    public String featurecode;
    public String authandorderlist;
    public String terminalflag;
}
