package com.talletia.iptvclient.android.common.javabean;

/**
 * One programme chosen for multi-screen play.
 */
public class DetailBean {

    private String channelCode;
    private String channelName;
    private String coverUrl;
    private String mixNo;
    private String summary;
    private String telecomCode;
    private String title;

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getMixNo() {
        return mixNo;
    }

    public String getSummary() {
        return summary;
    }

    public String getTelecomCode() {
        return telecomCode;
    }

    public String getTitle() {
        return title;
    }
}
