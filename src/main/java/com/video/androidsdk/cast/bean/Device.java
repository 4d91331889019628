package com.video.androidsdk.cast.bean;

/**
 * A media renderer (DMR) or server (DMS) on the network, as discovery found it; location is the
 * address its actions are sent to.
 */
public class Device {

    private final String udn;
    private final String friendlyName;
    private final String macAddress;
    private final String stbName;
    private final String location;

    public Device(String udn, String friendlyName, String macAddress, String stbName, String location) {
        this.udn = udn;
        this.friendlyName = friendlyName;
        this.macAddress = macAddress;
        this.stbName = stbName;
        this.location = location;
    }

    public String getUDN() {
        return udn;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getSTBName() {
        return stbName;
    }

    public String getLocation() {
        return location;
    }
}
