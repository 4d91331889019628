/*
 * Pairs a content type number with a content url for one item in a magazine frame's content list.
 */
package com.talletia.iptvclient.android.common.javabean;

/**
 * One content of a magazine frame.
 */
public class MagazineFrameContentBean {

    /**
     * Reads 0 when it has never been set.
     */
    private int contentType;
    private String contentUrl;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
