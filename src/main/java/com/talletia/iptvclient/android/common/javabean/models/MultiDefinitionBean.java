/*
 * Holds one definition entry parsed by fromJson from a JSONObject and exposes it through getters
 * only, so a bean keeps the server's values once built. All nine fields are text; bitrate, endtime
 * and resultcode stay strings even when the JSON holds numbers, so a caller needing a number must
 * parse it.
 */
package com.talletia.iptvclient.android.common.javabean.models;

import org.json.JSONObject;

/**
 * One definition (quality) of a VOD's play URLs, as the server's JSON gives it.
 */
public class MultiDefinitionBean {

    private String bitrate;
    private String contentCode;
    private String definition;
    private String endTime;
    private String extra;
    private String itemKey;
    private String lastSelectedDefinition;
    private String resultCode;
    private String url;

    public String getBitrate() {
        return bitrate;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getDefinition() {
        return definition;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExtra() {
        return extra;
    }

    public String getItemKey() {
        return itemKey;
    }

    public String getLastSelectedDefinition() {
        return lastSelectedDefinition;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static MultiDefinitionBean fromJson(JSONObject json) {
        MultiDefinitionBean bean = new MultiDefinitionBean();
        // A null argument gives a bean whose fields are all null, so string methods called on them
        // throw a NullPointerException.
        if (json == null) {
            return bean;
        }
        // An absent key leaves an empty string, so an item without bitrate gives getBitrate()
        // equal to "" rather than null.
        bean.bitrate = json.optString("bitrate");
        bean.contentCode = json.optString("contentcode");
        bean.definition = json.optString("definition");
        bean.endTime = json.optString("endtime");
        bean.extra = json.optString("extra");
        bean.itemKey = json.optString("itemkey");
        bean.lastSelectedDefinition = json.optString("lastselecteddefinition");
        bean.resultCode = json.optString("resultcode");
        bean.url = json.optString("url");
        return bean;
    }
}
