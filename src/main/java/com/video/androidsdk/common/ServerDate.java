package com.video.androidsdk.common;

import java.util.Date;

/**
 * The EPG server's time: the device clock corrected by the offset last taken from a server answer.
 */
public class ServerDate {

    private static long offsetMs;

    /** Records the server's time (ms since 1970) as seen now. */
    public static void setServerTime(long serverTimeMs) {
        offsetMs = serverTimeMs - System.currentTimeMillis();
    }

    public static Date getEpgTime() {
        return new Date(System.currentTimeMillis() + offsetMs);
    }
}
