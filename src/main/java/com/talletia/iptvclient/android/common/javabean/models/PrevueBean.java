/*
 * Holds one scheduled programme of a channel, parsed by getPrevueBeanFromJSon from a JSONObject;
 * setters then let callers overwrite times, codes, names and duration on that bean. Most values
 * stay text as optString returns them, and prevuebreakpoint is the only numeric field. duration is
 * never read from the JSON, so it stays null until setDuration is called.
 */
package com.talletia.iptvclient.android.common.javabean.models;

import org.json.JSONObject;

/**
 * One programme of a channel's schedule (prevue), as the server's JSON gives it.
 */
public class PrevueBean {

    private String begintime;
    private String channelcode;
    private String columncode;
    private String endtime;
    private String posterfilelist;
    /**
     * Parsed with optLong, so a missing or non-numeric prevuebreakpoint gives 0 and a numeric
     * string such as "1500" gives 1500; with no setter, only parsing sets it.
     */
    private long prevuebreakpoint;
    private String prevuecode;
    private String prevueid;
    private String prevuename;
    private String programid;
    private String ratingid;
    private String scheduleid;
    private String channelname;
    /**
     * Not filled by getPrevueBeanFromJSon; only setDuration gives it a value.
     */
    private String duration;
    /**
     * Filled from the channeltelcomcode key or by setChannelTelcomcode.
     */
    private String channelTelcomcode;

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getChannelcode() {
        return channelcode;
    }

    public void setChannelcode(String channelcode) {
        this.channelcode = channelcode;
    }

    public String getColumncode() {
        return columncode;
    }

    public void setColumncode(String columncode) {
        this.columncode = columncode;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getPosterfilelist() {
        return posterfilelist;
    }

    public long getPrevuebreakpoint() {
        return prevuebreakpoint;
    }

    public String getPrevuecode() {
        return prevuecode;
    }

    public void setPrevuecode(String prevuecode) {
        this.prevuecode = prevuecode;
    }

    public String getPrevueid() {
        return prevueid;
    }

    public String getPrevuename() {
        return prevuename;
    }

    public void setPrevuename(String prevuename) {
        this.prevuename = prevuename;
    }

    public String getProgramid() {
        return programid;
    }

    public String getRatingid() {
        return ratingid;
    }

    public String getScheduleid() {
        return scheduleid;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setChannelTelcomcode(String channelTelcomcode) {
        this.channelTelcomcode = channelTelcomcode;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static PrevueBean getPrevueBeanFromJSon(JSONObject json) {
        PrevueBean bean = new PrevueBean();
        // A null argument yields a bean with every string null and prevuebreakpoint 0; a present
        // object missing a key gives an empty string for that field instead.
        if (json == null) {
            return bean;
        }
        bean.begintime = json.optString("begintime");
        bean.channelcode = json.optString("channelcode");
        bean.columncode = json.optString("columncode");
        bean.endtime = json.optString("endtime");
        bean.posterfilelist = json.optString("posterfilelist");
        bean.prevuebreakpoint = json.optLong("prevuebreakpoint");
        bean.prevuecode = json.optString("prevuecode");
        bean.prevueid = json.optString("prevueid");
        bean.prevuename = json.optString("prevuename");
        bean.programid = json.optString("programid");
        bean.ratingid = json.optString("ratingid");
        bean.scheduleid = json.optString("scheduleid");
        bean.channelname = json.optString("channelname");
        bean.channelTelcomcode = json.optString("channeltelcomcode");
        return bean;
    }
}
