/*
 * Process-wide mutable server settings kept in static fields. Each field is replaced through its
 * own setter and keeps the default below until that setter runs.
 */
package com.talletia.iptvclient.android.common.config;

public class ServerConfig {
    private static String token = "";
    private static String serverAddress = "10.47.202.139:8080";
    private static String frameName = "frame1075";
    private static String state = "";
    private static int level = 0;

    public static void setState(String state) {
        ServerConfig.state = state;
    }

    /**
     * True only for the exact string "1"; a null or any other value gives false.
     */
    public static boolean isState() {
        return state != null && state.equals("1");
    }

    public static void setToken(String token) {
        ServerConfig.token = token;
    }

    public static void setServerAddress(String serverAddress) {
        ServerConfig.serverAddress = serverAddress;
    }

    public static void setFrameName(String frameName) {
        ServerConfig.frameName = frameName;
    }


}
