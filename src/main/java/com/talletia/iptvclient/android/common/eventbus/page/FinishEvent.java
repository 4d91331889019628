package com.talletia.iptvclient.android.common.eventbus.page;

/**
 * Asks a full-screen page to finish; type tells which (1 multi-play search, 2 search).
 */
public class FinishEvent {

    private int type;

    public FinishEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
