package com.talletia.iptvclient.android.common.javabean.models;

import org.json.JSONObject;

/**
 * One item of the trending-now list, read from the server's JSON.
 */
public class TrendingNowBean {

    private String contentType;

    public TrendingNowBean(JSONObject json) {
        this.contentType = json.optString("contenttype");
    }

    public String getContentType() {
        return contentType;
    }
}
