package com.talletia.iptvclient.android.common.eventbus.dlna;

/**
 * Carries the name of a DLNA device event; read also as action or type.
 */
public class DlnaDeviceEvent {

    private String eventName;

    public DlnaDeviceEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public String getAction() {
        return eventName;
    }

    public String getType() {
        return eventName;
    }
}
