package com.talletia.iptvclient.android.common.javabean.models;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * The head item of a series, as the server's JSON gives it.
 */
public class SeriesHeadBean implements Serializable {

    private String posterfilelist;
    private String programname;

    public String getPosterfilelist() {
        return posterfilelist;
    }

    public String getProgramname() {
        return programname;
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
        bean.posterfilelist = json.optString("posterfilelist");
        bean.programname = json.optString("programname");
        return bean;
    }
}
