/*
 * Holds one live channel parsed by getChannelFromJSon from a JSONObject; afterwards a few fields
 * can be replaced through setters while the rest stay read-only. Several getters are aliases over
 * one field: getBegintime and getbegintime, getChannelname and getChannelName, getTelecomCode and
 * getTelecomcode, and getTvCode with getChannelcode. A setter therefore changes what both names of
 * its pair return, e.g. setChannelcode("5") makes getTvCode return "5".
 */
package com.talletia.iptvclient.android.common.javabean.models;

import org.json.JSONObject;

/**
 * One live channel of the channel list, as the server's JSON gives it. getTvCode reads the channel code.
 */
public class Channel {

    /**
     * Parsed from the JSON key adflag.
     */
    private String adContent;
    private String begintime;
    private String channelcode;
    private String channelName;
    private String columncode;
    private String endtime;
    private String mixno;
    private String posterimage;
    private String prevuename;
    private String ratingid;
    private String supporttimeshift;
    /**
     * Kept as the server's text rather than a boolean; setIsfavourite replaces it on this bean
     * only.
     */
    private String isfavourite;
    /**
     * The only numeric field: optInt gives 0 when channelindex is missing or not a number, and
     * converts a numeric string such as "12" to 12.
     */
    private int channelIndex;
    private String mediaservices;
    private String telecomCode;

    public String getAdContent() {
        return adContent;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getbegintime() {
        return begintime;
    }

    public void setbegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getChannelcode() {
        return channelcode;
    }

    public void setChannelcode(String channelcode) {
        this.channelcode = channelcode;
    }

    public String getChannelname() {
        return channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelname(String channelName) {
        this.channelName = channelName;
    }

    public String getColumncode() {
        return columncode;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getMixno() {
        return mixno;
    }

    public void setMixno(String mixno) {
        this.mixno = mixno;
    }

    public String getPosterimage() {
        return posterimage;
    }

    public void setPosterimage(String posterimage) {
        this.posterimage = posterimage;
    }

    public String getPrevuename() {
        return prevuename;
    }

    public void setPrevuename(String prevuename) {
        this.prevuename = prevuename;
    }

    public String getRatingid() {
        return ratingid;
    }

    public String getSupporttimeshift() {
        return supporttimeshift;
    }

    public String getIsfavourite() {
        return isfavourite;
    }

    public void setIsfavourite(String isfavourite) {
        this.isfavourite = isfavourite;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public String getMediaservices() {
        return mediaservices;
    }

    public String getTelecomCode() {
        return telecomCode;
    }

    public String getTelecomcode() {
        return telecomCode;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static Channel getChannelFromJSon(JSONObject json) {
        Channel bean = new Channel();
        // A null argument yields a bean whose strings are all null and whose channelIndex is 0,
        // while a present object missing a key gives an empty string for that field.
        if (json == null) {
            return bean;
        }
        bean.adContent = json.optString("adflag");
        bean.begintime = json.optString("begintime");
        bean.channelcode = json.optString("channelcode");
        bean.channelName = json.optString("channelname");
        bean.columncode = json.optString("columncode");
        bean.endtime = json.optString("endtime");
        bean.mixno = json.optString("mixno");
        bean.posterimage = json.optString("posterimage");
        bean.prevuename = json.optString("prevuename");
        bean.ratingid = json.optString("ratingid");
        bean.supporttimeshift = json.optString("supporttimeshift");
        bean.isfavourite = json.optString("isfavourite");
        bean.channelIndex = json.optInt("channelindex");
        bean.mediaservices = json.optString("mediaservices");
        bean.telecomCode = json.optString("telecomcode");
        return bean;
    }

    /**
     * Returns the same field as getChannelcode, so setChannelcode changes both.
     */
    public String getTvCode() {
        return channelcode;
    }
}
