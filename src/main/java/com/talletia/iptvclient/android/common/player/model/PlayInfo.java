package com.talletia.iptvclient.android.common.player.model;

/**
 * What is about to play, handed through the devices-at-once check.
 */
public class PlayInfo {
    private final String code;
    private final String playType;

    public PlayInfo(String code, String playType) {
        this.code = code;
        this.playType = playType;
    }

    public String getCode() {
        return code;
    }

    public String getPlayType() {
        return playType;
    }
}
