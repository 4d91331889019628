/*
 * Plain data holder for one terminal device. It carries ids, type, bind time, an unbind flag and a
 * string map of extra properties such as the deviceName and devicesystem entries the adapter
 * reads.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import java.util.HashMap;
import java.util.Map;

public class TerminalDevice {
    /**
     * This id is sent as "binddeviceid" in an unbind request.
     */
    String bindDeviceId;
    String deviceId;
    String deviceType;
    String bindTime;


    /**
     * Compared with this device's Android ID to mark the current device and move it to the top.
     */
    String uniqueId;
    /**
     * Created empty with each object and returned by reference, so callers fill it through
     * getProperties.
     */
    Map<String, String> properties = new HashMap<>();
    boolean unbindable;

    public boolean isUnbindable() {
        return unbindable;
    }

    public void setUnbindable(boolean canUnbind) {
        this.unbindable = canUnbind;
    }

    public String getBindDeviceId() {
        return bindDeviceId;
    }

    public void setBindDeviceId(String bindDeviceId) {
        this.bindDeviceId = bindDeviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
