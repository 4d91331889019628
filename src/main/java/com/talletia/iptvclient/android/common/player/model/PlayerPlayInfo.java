package com.talletia.iptvclient.android.common.player.model;

/**
 * What a detail page hands the player: the content's code, name and play URL.
 */
public class PlayerPlayInfo {
    private String contentCode;
    private String contentName;
    private String playUrl;

    public PlayerPlayInfo(String contentCode, String contentName, String playUrl) {
        this.contentCode = contentCode;
        this.contentName = contentName;
        this.playUrl = playUrl;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getContentName() {
        return contentName;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
