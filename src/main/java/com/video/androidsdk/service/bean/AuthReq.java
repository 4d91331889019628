package com.video.androidsdk.service.bean;

/**
 * A play authorisation: the column and content, the content type ("18" for a programme) and the
 * programme's start.
 */
public class AuthReq {
    public String columncode;
    public String contentcode;
    public String contenttype;
    public String playtime;

    public AuthReq(String columncode, String contentcode, String contenttype) {
        this.columncode = columncode;
        this.contentcode = contentcode;
        this.contenttype = contenttype;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }
}
