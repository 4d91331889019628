package com.talletia.iptvclient.android.common.eventbus.player;

/**
 * Tells the player that the detail page's content changed (another episode or programme);
 * contentType "2" is a series.
 */
public class DataChangedEvent {

    private String contentCode;
    private String contentType;

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
