/*
 * Holds one VOD programme parsed by fromJson, which parse and parseJsonToBean forward to
 * unchanged, so all three give the same bean for the same input. Many getters are aliases
 * returning one field under different names: getId, getProgramCode, getProgramId and
 * getProgramcode all return programCode, and the poster, last-update, pay, type, rating and
 * episode-count getters likewise share one field per group. A setter therefore changes every alias
 * of its field at once, e.g. setProgramCode("A1") makes getId return "A1".
 */
package com.talletia.iptvclient.android.common.javabean.models;

import org.json.JSONObject;

/**
 * One VOD programme of a column, a recommendation or a rank list, as the server's JSON gives it.
 */
public class ProgramBean {

    private String columnCode;
    private String cpCode;
    private String programCode;
    private String posterFileList;
    private String lastUpdate;
    private String programName;
    private String payFlag;
    private String programType;
    private String ratingId;
    private String seriesNum;
    private String shortName;
    private String subtitle;
    private String tabName;
    private String title;
    /**
     * Not read by fromJson, so it is false after parsing until setFeatured sets it; isFullSpan
     * reads it back.
     */
    private boolean fullSpan;
    /**
     * Parsed with optBoolean: false when horizontal is absent or not a boolean, true for a JSON
     * true or the string "true" in any letter case.
     */
    private boolean horizontal;
    private String contentCode;

    public String getColumnCode() {
        return columnCode;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public String getCpCode() {
        return cpCode;
    }

    public String getId() {
        return programCode;
    }

    public String getProgramCode() {
        return programCode;
    }

    public String getProgramId() {
        return programCode;
    }

    public String getProgramcode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    /**
     * getImageUrl, getPoster, getPosterFileList, getPosterList and getPosterPath all return the
     * raw posterfilelist text unchanged.
     */
    public String getImageUrl() {
        return posterFileList;
    }

    public String getPoster() {
        return posterFileList;
    }

    public String getPosterFileList() {
        return posterFileList;
    }

    public String getPosterList() {
        return posterFileList;
    }

    public String getPosterPath() {
        return posterFileList;
    }

    /**
     * getLastCount, getLastUpdate, getLatestEpisode and getUpdatedEpisodes all return the
     * lastupdate text, so a value of 12 in the JSON comes back as "12".
     */
    public String getLastCount() {
        return lastUpdate;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getLatestEpisode() {
        return lastUpdate;
    }

    public String getUpdatedEpisodes() {
        return lastUpdate;
    }

    public String getName() {
        return programName;
    }

    public String getProgramName() {
        return programName;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public String getPayInfo() {
        return payFlag;
    }

    public String getPayType() {
        return payFlag;
    }

    public String getProgramType() {
        return programType;
    }

    public String getType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getRating() {
        return ratingId;
    }

    public String getRatingId() {
        return ratingId;
    }

    public String getSeriesNum() {
        return seriesNum;
    }

    /**
     * Returns the seriesnum text like getSeriesNum; callers needing a number parse it themselves.
     */
    public String getTotalCount() {
        return seriesNum;
    }

    public String getTotalEpisode() {
        return seriesNum;
    }

    public String getTotalEpisodes() {
        return seriesNum;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFullSpan() {
        return fullSpan;
    }

    /**
     * Writes fullSpan, the field isFullSpan reads.
     */
    public void setFeatured(boolean fullSpan) {
        this.fullSpan = fullSpan;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public String getContentCode() {
        return contentCode;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static ProgramBean fromJson(JSONObject json) {
        ProgramBean bean = new ProgramBean();
        // A null argument gives a bean with null strings and both booleans false; a present object
        // missing a key gives an empty string for that field.
        if (json == null) {
            return bean;
        }
        bean.columnCode = json.optString("columncode");
        bean.cpCode = json.optString("cpcode");
        bean.programCode = json.optString("programcode");
        bean.posterFileList = json.optString("posterfilelist");
        bean.lastUpdate = json.optString("lastupdate");
        bean.programName = json.optString("programname");
        bean.payFlag = json.optString("payflag");
        bean.programType = json.optString("programtype");
        bean.ratingId = json.optString("ratingid");
        bean.seriesNum = json.optString("seriesnum");
        bean.shortName = json.optString("shortname");
        bean.subtitle = json.optString("subtitle");
        bean.tabName = json.optString("tabname");
        bean.title = json.optString("title");
        bean.horizontal = json.optBoolean("horizontal");
        bean.contentCode = json.optString("contentcode");
        return bean;
    }

    /**
     * Same result as fromJson, including the empty bean for null input.
     */
    public static ProgramBean parse(JSONObject json) {
        return fromJson(json);
    }

    public static ProgramBean parseJsonToBean(JSONObject json) {
        return fromJson(json);
    }
}
