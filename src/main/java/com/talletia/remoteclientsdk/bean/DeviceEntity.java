package com.talletia.remoteclientsdk.bean;

/** A set-top box the remote-client SDK connects to: its address and TCP port. */
public class DeviceEntity {
    private final String ip;
    private final int port;

    public DeviceEntity(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
