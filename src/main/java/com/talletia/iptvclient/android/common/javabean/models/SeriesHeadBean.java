package com.talletia.iptvclient.android.common.javabean.models;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * The head item of a series, as the server's JSON gives it.
 */
public class SeriesHeadBean implements Serializable {

    private String contentcode;
    private String description;
    private String posterfilelist;
    private String programcode;
    private String programname;
    private String seriesnum;

    public String getContentcode() {
        return contentcode;
    }

    public String getDescription() {
        return description;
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

    public String getSeriesnum() {
        return seriesnum;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static SeriesHeadBean getSeriesHeadBeanFromJSon(JSONObject json) {
        SeriesHeadBean bean = new SeriesHeadBean();
        if (json == null) {
            return bean;
        }
        bean.contentcode = json.optString("contentcode");
        bean.description = json.optString("description");
        bean.posterfilelist = json.optString("posterfilelist");
        bean.programcode = json.optString("programcode");
        bean.programname = json.optString("programname");
        bean.seriesnum = json.optString("seriesnum");
        return bean;
    }
}
