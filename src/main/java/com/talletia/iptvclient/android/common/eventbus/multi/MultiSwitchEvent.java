package com.talletia.iptvclient.android.common.eventbus.multi;

/**
 * Asks the player to switch mode ("2" multi-screen).
 */
public class MultiSwitchEvent {

    private String type;

    public MultiSwitchEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
