/*
 * Carries the descriptive strings of one channel or program entry (codes, names, times, artwork
 * links, people and flags) as a mutable bean. Every instance field starts null and changes only
 * through a setter, and each getter hands back the stored reference as it is. Two fields each have
 * a pair of setters: mediaServices is written by both setMediaServices and setMediaService, and
 * beginTime by both setBeginTime and setStartTime. For each pair, whichever call runs last decides
 * what the getter returns.
 */
package com.talletia.iptvclient.android.common.javabean.models;

public class ChannelDetail {
	/**
	 * Holds the simple class name, "ChannelDetail"; being static, it is one value shared by every
	 * instance rather than per-object state.
	 */
	private static String TAG = ChannelDetail.class.getSimpleName();
    /**
     * Every field is a String, so codes, counts, times and flags keep whatever text the setter
     * received; nothing here parses, trims or range-checks a value, and null or empty input is
     * stored unchanged.
     */
    private String cpCode;
    private String columnCode;
    private String columnName;
    private String contentCode;
    private String contentName;
    private String posterUrl;
    private String playNum;
    private String langType;
    private String mediaServices;
    private String programCode;
    private String programName;
    private String contentType;
    private String endTime;
    private String beginTime;

    private String title;

    private String prevueCode;

    private String prevueName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String remark;

    public String getCpCode() {
        return cpCode;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public String getColumnCode() {
        return columnCode;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    /**
     * The play count comes back as raw text; a caller that needs a number must parse it and handle
     * null, empty or non-numeric values itself.
     */
    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    /**
     * Returns the value from the most recent call to either setMediaServices or setMediaService,
     * or null if neither has run.
     */
    public String getMediaServices() {
        return mediaServices;
    }

    public void setMediaServices(String mediaServices) {
        this.mediaServices = mediaServices;
    }

    public String getProgramCode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns whatever setBeginTime or setStartTime stored last, as unparsed text; no time format
     * is enforced, so comparing two entries by time needs parsing first.
     */
    public String getBeginTime() {
        return beginTime;
    }

    /**
     * Calling this replaces any value stored earlier by setStartTime, and a later setStartTime
     * call replaces this one.
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getPrevueCode() {
        return prevueCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * cpName is declared further down the class; this getter returns null until setCpName has run.
     */
    public String getCpName() {
        return cpName;
    }


    public String getCpTitle() {
        return cpTitle;
    }

    public void setPrevueCode(String prevueCode) {

        this.prevueCode = prevueCode;
    }

    public void setPrevueName(String prevueName) {

        this.prevueName = prevueName;
    }
    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }


    public void setExtra(String extra) {
        this.extra = extra;
    }


    public String getSummary() {
        return summary;
    }


    public void setExtraTwo(String extraTwo) {
        this.extraTwo = extraTwo;
    }


    public String getCoverName() {
        return coverName;
    }


    public void setExtraThree(String extraThree) {
        this.extraThree = extraThree;
    }


    public String getCoverUrl() {
        return coverUrl;
    }


    public void setCpName(String cpName) {
        this.cpName = cpName;
    }


    public String getThumbName() {
        return thumbName;
    }

    public void setCpTitle(String cpTitle) {
        this.cpTitle=cpTitle;

    }

    public void setFlagX(String flagX) {
        this.flagX=flagX;
    }

    public void setFlagY(String flagY) {
        this.flagY=flagY;

    }

    public void setFlagZ(String flagZ) {
        this.flagZ=flagZ;

    }

    public void setCategoryName(String categoryName) {
        this.categoryName=categoryName;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode=categoryCode;
    }

    public void setTagLine(String tagLine) {
        this.tagLine=tagLine;

    }

    public void setSummary(String summary) {
        this.summary=summary;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl=thumbUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl=coverUrl;
    }

    public void setThumbName(String thumbName) {
        this.thumbName=thumbName;
    }

    /**
     * These declarations sit after the methods that use them; Java resolves instance fields across
     * the whole class body, so moving them has no effect on behaviour.
     */
    private String extra;
    private String extraTwo;
    private String extraThree;
    private String cpName;
    private String cpTitle;
    /**
     * flagX, flagY and flagZ are text, not booleans, so any string, including empty, is kept
     * exactly as given.
     */
    private String flagX;
    private String flagY;
    private String flagZ;

    private String categoryName;
    private String categoryCode;
    private String summary;

    private String thumbUrl;
    private String coverUrl;
    private String thumbName;

    private String coverName;
    private String tagLine;

    private String contentId;
    private String postFileList;
    private String ratingId;
    private String actor;
    private String channelCode;
    private String channelName;
    private String countryName;
    private String director;
    private String elapsedTime;
    private String genre;
    /**
     * isFavorite is held as text rather than a boolean; setIsFavorite stores it without
     * converting, so a check against it must compare strings.
     */
    private String isFavorite;
    private String markFileName;
    private String releaseDate;
    private String seriesNum;
    private String subGenre;
    private String subType;
    private String subjectCode;
    private String subjectName;
    private String topPick;

    public String getContentId() {
        return contentId;
    }

    public String getPostFileList() {
        return postFileList;
    }

    public void setPostFileList(String postFileList) {
        this.postFileList = postFileList;
    }

    public String getRatingId() {
        return ratingId;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setMarkFileName(String markFileName) {
        this.markFileName = markFileName;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSeriesNum(String seriesNum) {
        this.seriesNum = seriesNum;
    }

    public void setSubGenre(String subGenre) {
        this.subGenre = subGenre;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTopPick(String topPick) {
        this.topPick = topPick;
    }

    /**
     * Writes the same mediaServices field as setMediaServices, for example setMediaServices("a")
     * followed by setMediaService("b") leaves getMediaServices returning "b", and reversing the
     * two calls leaves "a".
     */
    public void setMediaService(String mediaService) {
        this.mediaServices = mediaService;
    }

    /**
     * Writes the same beginTime field as setBeginTime, so setBeginTime("x") then setStartTime("y")
     * makes getBeginTime return "y"; no separate start-time field exists.
     */
    public void setStartTime(String startTime) {
        this.beginTime = startTime;
    }
}
