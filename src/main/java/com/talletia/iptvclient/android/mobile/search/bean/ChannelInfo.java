/*
 * Carries one channel's display data as plain strings: title, code, name, mix number, logo, URL,
 * description and category, each set on its own.
 */
package com.talletia.iptvclient.android.mobile.search.bean;

public class ChannelInfo {
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Title is the only field with both a getter and a setter; every other field here can be set
     * through this class but not read back through it.
     */
    private String title;

    private String channelCode;

    private String channelName;

    private String mixNo;

    private String logo;

    private String url;

    private String description;

    private String category;

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setMixNo(String mixNo) {
        this.mixNo = mixNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
