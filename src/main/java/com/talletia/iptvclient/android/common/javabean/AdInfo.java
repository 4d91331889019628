package com.talletia.iptvclient.android.common.javabean;

/**
 * A key/value message posted on the EventBus between the profile, login and mine pages (and an
 * advertisement's texts). The key names what changed ("nickname", "theme", "pwd", "login", ...),
 * the value carries its new value; subtitle, imageUrl, title and status carry extra values.
 * Readers name the same fields differently: getType is the key, getDescription the subtitle and
 * getExtra the image url.
 */
public class AdInfo {

    private String key;
    private String value;
    private String title = "";
    private String subtitle;
    private String imageUrl;
    private String linkUrl;
    private String status;

    public AdInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getExtra() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
