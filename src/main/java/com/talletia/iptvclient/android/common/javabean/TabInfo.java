package com.talletia.iptvclient.android.common.javabean;

import org.json.JSONObject;

/**
 * One tab of the home page (a column, a web page or a personalised tag).
 */
public class TabInfo {

    private String columnCode;
    private String tabName;
    private String tabType;
    private String tagId;
    private String webUrl;

    public String getColumnCode() {
        return columnCode;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static TabInfo fromJson(JSONObject json) {
        TabInfo bean = new TabInfo();
        if (json == null) {
            return bean;
        }
        bean.columnCode = json.optString("columncode");
        bean.tabName = json.optString("tabname");
        bean.tabType = json.optString("tabtype");
        bean.tagId = json.optString("tagid");
        bean.webUrl = json.optString("weburl");
        return bean;
    }
}
