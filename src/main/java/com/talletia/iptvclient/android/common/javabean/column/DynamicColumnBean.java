/*
 * Holds one dynamic column of the VOD page, read from a portal JSON entry by fromJson and exposed
 * through getters only.
 */
package com.talletia.iptvclient.android.common.javabean.column;

import org.json.JSONObject;

/**
 * One dynamic column of the VOD page.
 */
public class DynamicColumnBean {

    private String columnCode;
    private String columnName;
    private String contentCode;
    private String contentType;
    private String moreText;

    public String getColumnCode() {
        return columnCode;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getContentType() {
        return contentType;
    }

    public String getMoreText() {
        return moreText;
    }

    /** One entry of the portal's column list. */
    public static DynamicColumnBean fromJson(JSONObject json) {
        // There is no null check, so a null json throws NullPointerException. A missing key leaves
        // that field as an empty string, not null, because optString falls back to an empty
        // string.
        DynamicColumnBean bean = new DynamicColumnBean();
        bean.columnCode = json.optString("columncode");
        bean.columnName = json.optString("columnname");
        bean.contentCode = json.optString("contentcode");
        bean.contentType = json.optString("contenttype");
        bean.moreText = json.optString("moretext");
        return bean;
    }
}
