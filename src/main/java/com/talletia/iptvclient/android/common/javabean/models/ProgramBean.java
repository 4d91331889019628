package com.talletia.iptvclient.android.common.javabean.models;

import org.json.JSONObject;

/**
 * One VOD programme of a column, a recommendation or a rank list, as the server's JSON gives it.
 */
public class ProgramBean {

    private String columnCode;
    private String cpCode;
    private String id;
    private String imageUrl;
    private String lastCount;
    private String lastUpdate;
    private String latestEpisode;
    private String name;
    private String payFlag;
    private String payInfo;
    private String payType;
    private String poster;
    private String posterFileList;
    private String posterList;
    private String posterPath;
    private String programCode;
    private String programId;
    private String programName;
    private String programType;
    private String rating;
    private String ratingId;
    private String seriesNum;
    private String shortName;
    private String subtitle;
    private String tabName;
    private String title;
    private String totalCount;
    private String totalEpisode;
    private String totalEpisodes;
    private String type;
    private String updatedEpisodes;
    private boolean fullSpan;
    private boolean horizontal;
    private boolean featured;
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
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastCount() {
        return lastCount;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getLatestEpisode() {
        return latestEpisode;
    }

    public String getName() {
        return name;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getPayType() {
        return payType;
    }

    public String getPoster() {
        return poster;
    }

    public String getPosterFileList() {
        return posterFileList;
    }

    public String getPosterList() {
        return posterList;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getProgramCode() {
        return programCode;
    }

    public String getProgramcode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getRating() {
        return rating;
    }

    public String getRatingId() {
        return ratingId;
    }

    public String getSeriesNum() {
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

    public String getTotalCount() {
        return totalCount;
    }

    public String getTotalEpisode() {
        return totalEpisode;
    }

    public String getTotalEpisodes() {
        return totalEpisodes;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedEpisodes() {
        return updatedEpisodes;
    }

    public boolean isFullSpan() {
        return fullSpan;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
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
        if (json == null) {
            return bean;
        }
        bean.columnCode = json.optString("columncode");
        bean.cpCode = json.optString("cpcode");
        bean.id = json.optString("id");
        bean.imageUrl = json.optString("imageurl");
        bean.lastCount = json.optString("lastcount");
        bean.lastUpdate = json.optString("lastupdate");
        bean.latestEpisode = json.optString("latestepisode");
        bean.name = json.optString("name");
        bean.payFlag = json.optString("payflag");
        bean.payInfo = json.optString("payinfo");
        bean.payType = json.optString("paytype");
        bean.poster = json.optString("poster");
        bean.posterFileList = json.optString("posterfilelist");
        bean.posterList = json.optString("posterlist");
        bean.posterPath = json.optString("posterpath");
        bean.programCode = json.optString("programcode");
        bean.programId = json.optString("programid");
        bean.programName = json.optString("programname");
        bean.programType = json.optString("programtype");
        bean.rating = json.optString("rating");
        bean.ratingId = json.optString("ratingid");
        bean.seriesNum = json.optString("seriesnum");
        bean.shortName = json.optString("shortname");
        bean.subtitle = json.optString("subtitle");
        bean.tabName = json.optString("tabname");
        bean.title = json.optString("title");
        bean.totalCount = json.optString("totalcount");
        bean.totalEpisode = json.optString("totalepisode");
        bean.totalEpisodes = json.optString("totalepisodes");
        bean.type = json.optString("type");
        bean.updatedEpisodes = json.optString("updatedepisodes");
        bean.fullSpan = json.optBoolean("fullspan");
        bean.horizontal = json.optBoolean("horizontal");
        bean.featured = json.optBoolean("featured");
        bean.contentCode = json.optString("contentcode");
        return bean;
    }

    public static ProgramBean parse(JSONObject json) {
        return fromJson(json);
    }

    public static ProgramBean parseJsonToBean(JSONObject json) {
        return fromJson(json);
    }
}
