/*
 * Collects search criteria through setters only, with no getters in this class: keyword, column
 * code, program name, genre, sub-genre, actor, director, year, media service type and three flags.
 * Every field starts null, so a criterion that was never set can be told apart from an empty or
 * false one.
 */
package com.talletia.iptvclient.android.mobile.search.bean;

import com.talletia.iptvclient.common.video.MediaServiceType;

public class SearchQuery {
    private String keyword;

    private String columnCode;

    /**
     * The flags use boxed Boolean so that null can mean "not specified", separate from true and
     * false. Unboxing a null flag into a boolean throws NullPointerException.
     */
    private Boolean hot;

    private Boolean archive;

    private String programName;

    private String genre;

    private String subGenre;

    private String actor;

    private String director;

    private String year;

    private Boolean recommended;

    private MediaServiceType mediaServices;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMediaServices(MediaServiceType mediaServices) {
        this.mediaServices = mediaServices;
    }

    public void setArchive(Boolean archive) {
        this.archive = archive;
    }

    public void setHot(Boolean hot) {
        this.hot = hot;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setSubGenre(String subGenre) {
        this.subGenre = subGenre;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setRecommended(Boolean recommended) {
        this.recommended = recommended;
    }

}
