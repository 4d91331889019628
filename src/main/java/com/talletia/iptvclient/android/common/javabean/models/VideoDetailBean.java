/*
 * Holds the detail of one VOD programme parsed by getVideoDetailBeanFromJSon, with setters that
 * let callers overwrite playback state such as breakpoint, elapsed times and current play index on
 * the parsed bean. It implements Serializable, so every field, including the downloadURL map, is
 * written with the bean; HashMap and String are both serializable. downloadURL is never filled
 * from JSON and only setDownloadURL gives it a value.
 */
package com.talletia.iptvclient.android.common.javabean.models;

import java.io.Serializable;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * The detail of one VOD programme, as the server's JSON gives it.
 */
public class VideoDetailBean implements Serializable {

    private String actor;
    /**
     * breakpoint, elapsedtime and videoelapsedtime are kept as text, so a position of 90 is stored
     * as "90" and must be parsed before use.
     */
    private String breakpoint;
    private String columncode;
    /**
     * Stored as text from currentplayindex, not as an int, so an index must be parsed before it is
     * used to pick an episode.
     */
    private String currentplayIndex;
    private String definition;
    private String description;
    private String director;
    private String elapsedtime;
    private String expiredtime;
    private String genre;
    private String playurl;
    private String posterfilelist;
    private String programcode;
    private String programname;
    private String videoelapsedtime;
    /**
     * Null after parsing; setDownloadURL stores the map passed in, not a copy, so later changes to
     * that map show through this bean.
     */
    private HashMap<String, String> downloadURL;
    /**
     * Filled from the productvip key; setProductVIP overwrites it.
     */
    private String productVIP;

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getBreakpoint() {
        return breakpoint;
    }

    public void setBreakpoint(String breakpoint) {
        this.breakpoint = breakpoint;
    }

    public String getColumncode() {
        return columncode;
    }

    public String getCurrentplayIndex() {
        return currentplayIndex;
    }

    public void setCurrentplayIndex(String currentplayIndex) {
        this.currentplayIndex = currentplayIndex;
    }

    public String getDefinition() {
        return definition;
    }

    public String getDescription() {
        return description;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getElapsedtime() {
        return elapsedtime;
    }

    public void setElapsedtime(String elapsedtime) {
        this.elapsedtime = elapsedtime;
    }

    public String getExpiredtime() {
        return expiredtime;
    }

    public void setExpiredtime(String expiredtime) {
        this.expiredtime = expiredtime;
    }

    public String getGenre() {
        return genre;
    }

    public String getPlayurl() {
        return playurl;
    }

    public String getPosterfilelist() {
        return posterfilelist;
    }

    public void setPosterfilelist(String posterfilelist) {
        this.posterfilelist = posterfilelist;
    }

    public String getProgramcode() {
        return programcode;
    }

    public void setProgramcode(String programcode) {
        this.programcode = programcode;
    }

    public String getProgramname() {
        return programname;
    }

    public void setProgramname(String programname) {
        this.programname = programname;
    }

    public String getVideoelapsedtime() {
        return videoelapsedtime;
    }

    public void setVideoelapsedtime(String videoelapsedtime) {
        this.videoelapsedtime = videoelapsedtime;
    }

    public void setDownloadURL(HashMap<String, String> downloadURL) {
        this.downloadURL = downloadURL;
    }

    public void setProductVIP(String productVIP) {
        this.productVIP = productVIP;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static VideoDetailBean getVideoDetailBeanFromJSon(JSONObject json) {
        VideoDetailBean bean = new VideoDetailBean();
        // A null argument yields a bean with every field null, while a present object missing a
        // key gives an empty string for that field; downloadURL is null either way.
        if (json == null) {
            return bean;
        }
        bean.actor = json.optString("actor");
        bean.breakpoint = json.optString("breakpoint");
        bean.columncode = json.optString("columncode");
        bean.currentplayIndex = json.optString("currentplayindex");
        bean.definition = json.optString("definition");
        bean.description = json.optString("description");
        bean.director = json.optString("director");
        bean.elapsedtime = json.optString("elapsedtime");
        bean.expiredtime = json.optString("expiredtime");
        bean.genre = json.optString("genre");
        // playurl is taken as one text value; any per-definition play URLs live elsewhere.
        bean.playurl = json.optString("playurl");
        bean.posterfilelist = json.optString("posterfilelist");
        bean.programcode = json.optString("programcode");
        bean.programname = json.optString("programname");
        bean.videoelapsedtime = json.optString("videoelapsedtime");
        bean.productVIP = json.optString("productvip");
        return bean;
    }
}
