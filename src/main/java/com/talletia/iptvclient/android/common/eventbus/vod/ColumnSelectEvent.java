package com.talletia.iptvclient.android.common.eventbus.vod;

/**
 * Carries the position of the VOD column to select.
 */
public class ColumnSelectEvent {

    private int position;

    public ColumnSelectEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
