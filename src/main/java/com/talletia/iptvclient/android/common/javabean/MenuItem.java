package com.talletia.iptvclient.android.common.javabean;

/**
 * One item of the profile's highlight menu: title (genre), url (colour), cover text and type.
 */
public class MenuItem {

    private String cover;
    private String title;
    private String url;
    private String type;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }
}
