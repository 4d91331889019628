/*
 * Holds one VOD entry of a server JSON answer as thirteen string fields. getVoDBeanFromJSon is the
 * only way fields get values, except weekOrEarly, which is filled only through its setter. Since
 * no setters exist for the other twelve, a parsed bean's content is fixed apart from weekOrEarly.
 */
package com.talletia.iptvclient.android.common.javabean.models;

import org.json.JSONObject;

/**
 * One VOD of the bookmark or favourite lists, as the server's JSON gives it.
 */
public class VoDBean {

    private String bookmarktype;
    private String breakpoint;
    private String columncode;
    private String contentcode;
    private String posterfilelist;
    private String programcode;
    private String programname;
    private String programtype;
    private String ratingid;
    private String savetime;
    private String starlevel;
    /**
     * Never read from the JSON, so it stays null until setWeekOrEarly is called, even on a parsed
     * bean.
     */
    private String weekOrEarly;
    private String wgkeywords;

    public String getBookmarktype() {
        return bookmarktype;
    }

    public String getBreakpoint() {
        return breakpoint;
    }

    public String getColumncode() {
        return columncode;
    }

    public String getContentcode() {
        return contentcode;
    }

    public String getPosterfilelist() {
        return posterfilelist;
    }

    public String getProgramcode() {
        return programcode;
    }

    public String getProgramname() {
        return programname;
    }

    public String getProgramtype() {
        return programtype;
    }

    public String getRatingid() {
        return ratingid;
    }

    public String getSavetime() {
        return savetime;
    }

    public String getStarlevel() {
        return starlevel;
    }

    public String getWeekOrEarly() {
        return weekOrEarly;
    }

    public void setWeekOrEarly(String weekOrEarly) {
        this.weekOrEarly = weekOrEarly;
    }

    public String getWgkeywords() {
        return wgkeywords;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static VoDBean getVoDBeanFromJSon(JSONObject json) {
        // A bean is always returned, never null, so callers need no null check on the result.
        VoDBean bean = new VoDBean();
        // A null object gives a bean whose fields are all null. With an object, optString turns an
        // absent key into an empty string, so parsed fields are non-null but may be empty.
        if (json == null) {
            return bean;
        }
        bean.bookmarktype = json.optString("bookmarktype");
        bean.breakpoint = json.optString("breakpoint");
        bean.columncode = json.optString("columncode");
        bean.contentcode = json.optString("contentcode");
        bean.posterfilelist = json.optString("posterfilelist");
        bean.programcode = json.optString("programcode");
        bean.programname = json.optString("programname");
        bean.programtype = json.optString("programtype");
        bean.ratingid = json.optString("ratingid");
        bean.savetime = json.optString("savetime");
        bean.starlevel = json.optString("starlevel");
        bean.wgkeywords = json.optString("wgkeywords");
        return bean;
    }
}
