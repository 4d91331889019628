/*
 * Holds one product content parsed from JSON by fromJson. Every field starts as an empty string
 * and is exposed only through getters.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment.bean;

import org.json.JSONObject;

/** One content of a product (SDKSubscribeMgr.getProdContentList, data[]). */
public class ProductContentBean {
    private String contentcode = "";
    private String programname = "";
    private String programtype = "";
    private String columncode = "";
    private String posterfilelist = "";

    public static ProductContentBean fromJson(JSONObject json) {
        ProductContentBean bean = new ProductContentBean();
        // When "contentcode" is absent, "programcode" is used, and the result is an empty string
        // when both are absent.
        bean.contentcode = json.optString("contentcode", json.optString("programcode"));
        // An entry that has "channelname" but no "programname" still gets a display name.
        bean.programname = json.optString("programname", json.optString("channelname"));
        bean.programtype = json.optString("programtype");
        bean.columncode = json.optString("columncode");
        bean.posterfilelist = json.optString("posterfilelist");
        return bean;
    }

    public String getContentcode() {
        return contentcode;
    }

    public String getProgramname() {
        return programname;
    }

    public String getProgramtype() {
        return programtype;
    }

    public String getColumncode() {
        return columncode;
    }

    public String getPosterfilelist() {
        return posterfilelist;
    }
}
