/*
 * Mutable event whose content code and play type stay null until their setters run, so a sender
 * fills both before posting it.
 */
package com.talletia.iptvclient.android.common.eventbus.player;

/**
 * Asks the player to play a content; playType "1" VOD.
 */
public class PlayContentEvent {

    private String contentCode;
    /**
     * Play type is compared as a string, so "1" and 1 are not interchangeable.
     */
    private String playType;

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }
}
