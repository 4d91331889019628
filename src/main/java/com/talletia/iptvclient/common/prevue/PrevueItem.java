/*
 * Value object for one prevue entry, built empty, from a map or from a JSON object. The map keys
 * match those parseBatchResponse copies. Both loaders read the same seven keys and store them
 * through the setters, but they differ on absent keys as noted below.
 */
package com.talletia.iptvclient.common.prevue;

import java.util.Map;

import org.json.JSONObject;

public class PrevueItem {
    private String telecomCode;
    private String prevueCode;
    private String beginTime;
    private String endTime;
    private String isProtection;
    private String channelCode;
    private String prevueName;

    /**
     * Only telecomCode, isProtection and channelCode default to empty; the other four fields stay
     * null until set.
     */
    public PrevueItem() {
        this.telecomCode = "";
        this.isProtection = "";
        this.channelCode = "";
    }

    public PrevueItem(Map<String, Object> prevue) {
        this.telecomCode = "";
        this.isProtection = "";
        this.channelCode = "";
        loadFromMap(prevue);
    }

    public PrevueItem(JSONObject prevue) {
        this.telecomCode = "";
        this.isProtection = "";
        this.channelCode = "";
        loadFromJson(prevue);
    }

    /**
     * optString gives an empty string for a missing key, so absent keys never leave a field null
     * on this path.
     */
    private void loadFromJson(JSONObject json) {
        this.setBeginTime(json.optString("begintime"));
        this.setChannelCode(json.optString("channelcode"));
        this.setEndTime(json.optString("endtime"));
        this.setIsProtection(json.optString("isprotection"));
        this.setPrevueCode(json.optString("prevuecode"));
        this.setPrevueName(json.optString("prevuename"));
        this.setTelecomCode(json.optString("telecomcode"));
    }

    /**
     * String.valueOf turns a missing key into the four-letter text "null" rather than a Java null,
     * and a number into its decimal text, so a numeric begintime of 5 becomes "5"; a null map
     * throws.
     */
    private void loadFromMap(Map<String, Object> prevue) {
        this.setBeginTime(String.valueOf(prevue.get("begintime")));
        this.setChannelCode(String.valueOf(prevue.get("channelcode")));
        this.setEndTime(String.valueOf(prevue.get("endtime")));
        this.setIsProtection(String.valueOf(prevue.get("isprotection")));
        this.setPrevueCode(String.valueOf(prevue.get("prevuecode")));
        this.setPrevueName(String.valueOf(prevue.get("prevuename")));
        this.setTelecomCode(String.valueOf(prevue.get("telecomcode")));
    }

    public String getPrevueCode() {
        return this.prevueCode;
    }

    public void setPrevueCode(String prevuecode) {
        this.prevueCode = prevuecode;
    }

    public String getPrevueName() {
        return this.prevueName;
    }

    public void setPrevueName(String prevuename) {
        this.prevueName = prevuename;
    }

    public String getBeginTime() {
        return this.beginTime;
    }

    public void setBeginTime(String begintime) {
        this.beginTime = begintime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endtime) {
        this.endTime = endtime;
    }

    public void setTelecomCode(String telecomcode) {
        this.telecomCode = telecomcode;
    }

    public void setIsProtection(String isproteciton) {
        this.isProtection = isproteciton;
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public void setChannelCode(String channelcode) {
        this.channelCode = channelcode;
    }
}
