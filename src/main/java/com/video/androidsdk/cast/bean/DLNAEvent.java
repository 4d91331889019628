package com.video.androidsdk.cast.bean;

/**
 * An event of the DLNA side: its name (e.g. "dlna.device.online"), code, message and data (a
 * device list, a transport state...).
 */
public class DLNAEvent {

    private final String event;
    private final String code;
    private final String msg;
    private final Object data;

    public DLNAEvent(String event, String code, String msg, Object data) {
        this.event = event;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getEvent() {
        return event;
    }
}
