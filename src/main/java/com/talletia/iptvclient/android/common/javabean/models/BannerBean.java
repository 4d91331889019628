/*
 * Holds one home-page banner parsed from a JSONObject by fromJson, which parseFromJson forwards to
 * unchanged, and exposes it through getters only. Two getter pairs are aliases over one field
 * each: getImageUrl and getPictureUrl both return pictureUrl, and getName and getTitle both return
 * title.
 */
package com.talletia.iptvclient.android.common.javabean.models;

import org.json.JSONObject;

/**
 * One banner of the home page, as the server's JSON gives it.
 */
public class BannerBean {

    private String contentId;
    private String pictureUrl;
    private String linkSource;
    private String linkType;
    private String title;
    private String sortOrder;
    private String time;
    private String type;

    public String getContentId() {
        return contentId;
    }

    public String getImageUrl() {
        return pictureUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getLinkSource() {
        return linkSource;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getName() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static BannerBean fromJson(JSONObject json) {
        BannerBean bean = new BannerBean();
        // A null argument yields a bean whose fields are all null, unlike a present object that
        // lacks a key, where optString leaves that field as an empty string.
        if (json == null) {
            return bean;
        }
        // optString turns non-string values into text, so a numeric sortorder such as 3 is stored
        // as "3" and callers must parse it to sort.
        bean.contentId = json.optString("contentid");
        bean.pictureUrl = json.optString("pictureurl");
        bean.linkSource = json.optString("linksource");
        bean.linkType = json.optString("linktype");
        bean.title = json.optString("title");
        bean.sortOrder = json.optString("sortorder");
        bean.time = json.optString("time");
        bean.type = json.optString("type");
        return bean;
    }

    /**
     * Same result as fromJson for every input, including the all-null bean for a null argument.
     */
    public static BannerBean parseFromJson(JSONObject json) {
        return fromJson(json);
    }
}
