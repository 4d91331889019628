package com.talletia.iptvclient.android.common.javabean.models;

import org.json.JSONObject;

/**
 * One child (episode group) of a series' child list, read from the server's JSON.
 */
public class SeriesChildBean {

    private String navTitle;

    public String getNavTitle() {
        return navTitle;
    }

    public static SeriesChildBean fromJson(JSONObject json) {
        SeriesChildBean bean = new SeriesChildBean();
        bean.navTitle = json.optString("navtitle");
        return bean;
    }
}
