/*
 * Carries the channel, cover, summary and title data of one programme picked for multi-screen
 * play, filled through setters and read back through getters.
 */
package com.talletia.iptvclient.android.common.javabean;

/**
 * One programme chosen for multi-screen play.
 */
public class DetailBean {

    /**
     * Every field starts null. Nothing in this class parses JSON or checks values, so a caller
     * reads back exactly what was last set. It implements neither Serializable nor Parcelable, so
     * it cannot be put into a Bundle as it is.
     */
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

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getMixNo() {
        return mixNo;
    }

    public void setMixNo(String mixNo) {
        this.mixNo = mixNo;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTelecomCode() {
        return telecomCode;
    }

    public void setTelecomCode(String telecomCode) {
        this.telecomCode = telecomCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
