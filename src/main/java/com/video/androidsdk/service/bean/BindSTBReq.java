package com.video.androidsdk.service.bean;

/**
 * Binding of a set-top box to the account (bindtype "1" binds, "0" unbinds).
 */
public class BindSTBReq {
    public String stbid;
    public String bindtype;

    public BindSTBReq(String stbid, String bindtype) {
        this.stbid = stbid;
        this.bindtype = bindtype;
    }
}
