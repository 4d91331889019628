/*
 * Collects program filter criteria: title, genre, year and language are set through setters,
 * alongside fields for sort order and a time range.
 */
package com.talletia.iptvclient.android.mobile.search.bean;

public class ProgramFilter {

    private String title;

    /**
     * Sort order and the start and end times default to empty strings rather than null and have no
     * setter here, unlike the other fields.
     */
    private String sortOrder = "";

    private String startTime = "";

    private String endTime = "";

    private String genre;

    private String year;

    private String language;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setLanguage(String language) {

        this.language = language;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
