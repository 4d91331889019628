package com.talletia.iptvclient.android.common.javabean;

/**
 * One content of a magazine frame.
 */
public class MagazineFrameContentBean {

    private int contentType;
    private String contentUrl;

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
