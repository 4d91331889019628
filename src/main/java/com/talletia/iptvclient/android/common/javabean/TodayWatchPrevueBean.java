/*
 * Holds one scheduled programme of today's recommendations. It keeps the channel, the prevue code
 * and name, the file name, the UTC start and end times, and the column, provider, language and
 * media-service strings, all set and read through plain accessors.
 */
package com.talletia.iptvclient.android.common.javabean;

/**
 * One programme of today's recommended schedule.
 */
public class TodayWatchPrevueBean {

    /**
     * All fields start null, and each setter stores its value unchanged. The class holds no logic
     * linking the channel code to the channel name, or the prevue code to the prevue name.
     */
    private String channelCode;
    private String channelName;
    private String fileName;
    private String prevueCode;
    private String prevueName;
    /**
     * Both UTC times stay strings. Nothing here parses them or checks that the start comes before
     * the end, so callers must parse and compare them themselves.
     */
    private String utcEndTime;
    private String utcStartTime;
    private String columnCode;
    private String columnName;
    private String cpCode;
    private String cpName;
    private String langType;
    private String mediaServices;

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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPrevueCode() {
        return prevueCode;
    }

    public void setPrevueCode(String prevueCode) {
        this.prevueCode = prevueCode;
    }

    public String getPrevueName() {
        return prevueName;
    }

    public void setPrevueName(String prevueName) {
        this.prevueName = prevueName;
    }

    public String getUtcEndTime() {
        return utcEndTime;
    }

    public void setUtcEndTime(String utcEndTime) {
        this.utcEndTime = utcEndTime;
    }

    public String getUtcStartTime() {
        return utcStartTime;
    }

    public void setUtcStartTime(String utcStartTime) {
        this.utcStartTime = utcStartTime;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public void setMediaServices(String mediaServices) {
        this.mediaServices = mediaServices;
    }
}
