/*
 * Holds the detail of one live channel parsed by fromJson from a JSONObject. Every value is kept
 * as text exactly as optString returns it, including flags such as adflag, authflag, isprotection
 * and tsavailable, so callers compare strings rather than booleans. getChannelCode and
 * getContentCode both return channelCode, and getChannelName, getContentName and getName all
 * return channelName. After parsing, only productVip and protocol can be changed, through their
 * setters.
 */
package com.talletia.iptvclient.android.common.javabean.models;

import org.json.JSONObject;

/**
 * The detail of one live channel, as the server's JSON gives it.
 */
public class ChannelBean {

    private String adFlag;
    private String authFlag;
    private String authId;
    private String channelCode;
    private String channelName;
    private String columnCode;
    private String contentId;
    private String isProtection;
    private String mixNo;
    private String posterImage;
    /**
     * Text even when the JSON holds a number, so a previewduration of 30 is stored as "30" and
     * must be parsed before any arithmetic.
     */
    private String previewDuration;
    private String productVip;
    private String programName;
    private String ratingId;
    private String supportTimeShift;
    private String telecomCode;
    private String tsAvailable;
    private String url;
    private String urlType;
    private String protocol;

    public String getAdFlag() {
        return adFlag;
    }

    public String getAuthFlag() {
        return authFlag;
    }

    public String getAuthId() {
        return authId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getContentCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getContentName() {
        return channelName;
    }

    public String getName() {
        return channelName;
    }

    public String getColumnCode() {
        return columnCode;
    }

    public String getContentId() {
        return contentId;
    }

    public String getIsProtection() {
        return isProtection;
    }

    public String getMixNo() {
        return mixNo;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public String getPreviewDuration() {
        return previewDuration;
    }

    public String getProductVip() {
        return productVip;
    }

    /**
     * setVip and setVipFlag both overwrite productVip, the field fromJson fills from productvip,
     * so a call after parsing replaces the server's value.
     */
    public void setVip(String productVip) {
        this.productVip = productVip;
    }

    public void setVipFlag(String productVip) {
        this.productVip = productVip;
    }

    public String getProgramName() {
        return programName;
    }

    public String getRatingId() {
        return ratingId;
    }

    public String getSupportTimeShift() {
        return supportTimeShift;
    }

    public String getTelecomCode() {
        return telecomCode;
    }

    public String getTsAvailable() {
        return tsAvailable;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return urlType;
    }

    /**
     * Overwrites the value fromJson read from the protocol key.
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static ChannelBean fromJson(JSONObject json) {
        ChannelBean bean = new ChannelBean();
        // A null argument yields a bean with every field null, whereas a present object missing a
        // key leaves that field as an empty string; code calling string methods on the fields must
        // allow for both.
        if (json == null) {
            return bean;
        }
        bean.adFlag = json.optString("adflag");
        bean.authFlag = json.optString("authflag");
        bean.authId = json.optString("authid");
        bean.channelCode = json.optString("channelcode");
        bean.channelName = json.optString("channelname");
        bean.columnCode = json.optString("columncode");
        bean.contentId = json.optString("contentid");
        bean.isProtection = json.optString("isprotection");
        bean.mixNo = json.optString("mixno");
        bean.posterImage = json.optString("posterimage");
        bean.previewDuration = json.optString("previewduration");
        bean.productVip = json.optString("productvip");
        bean.programName = json.optString("programname");
        bean.ratingId = json.optString("ratingid");
        bean.supportTimeShift = json.optString("supporttimeshift");
        bean.telecomCode = json.optString("telecomcode");
        bean.tsAvailable = json.optString("tsavailable");
        bean.url = json.optString("url");
        bean.urlType = json.optString("urltype");
        bean.protocol = json.optString("protocol");
        return bean;
    }
}
