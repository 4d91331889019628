package com.talletia.iptvclient.android.common.player.model;

/**
 * The item the play controller checks before playing: its code, play type and protection flag.
 */
public class PlayItem {
    private final String code;
    private final String playType;
    private final String protection;

    public PlayItem(String code, String playType, String protection) {
        this.code = code;
        this.playType = playType;
        this.protection = protection;
    }

    public String getCode() {
        return code;
    }

    public String getPlayType() {
        return playType;
    }

    public boolean isProtected() {
        return "1".equals(protection);
    }
}
