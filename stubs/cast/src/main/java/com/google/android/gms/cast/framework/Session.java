// Stand-in for Google Cast's Session (com.google.android.gms.cast.framework, Play services, not
// served by Maven Central): a connection to one receiver device.
package com.google.android.gms.cast.framework;

public abstract class Session {
    private final String deviceName;
    private boolean connected;

    protected Session(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean value) {
        connected = value;
    }
}
