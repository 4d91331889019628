/*
 * Mutable event naming one schedule entry by prevue code, with its play type and mixno; all three
 * stay null until set.
 */
package com.talletia.iptvclient.android.common.eventbus.player;

/**
 * Asks the player to play a programme of the schedule. playType "0" live, "5" time-shift.
 */
public class PlayRequestEvent {

    private String prevueCode;
    /**
     * Compared as text: "0" and "5" pick the mode, so a sender must use these exact strings.
     */
    private String playType;
    private String mixno;

    public String getPrevueCode() {
        return prevueCode;
    }

    public void setPrevueCode(String prevueCode) {
        this.prevueCode = prevueCode;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getMixno() {
        return mixno;
    }

    public void setMixno(String mixno) {
        this.mixno = mixno;
    }
}
