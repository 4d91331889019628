/*
 * Holds one shared UTC position in milliseconds, created eagerly, that one caller sets and others
 * read. Each read through getUtcTimeStampMs also records the value it returned, so
 * getLastUtcTimeStamp gives the value as of the latest read rather than the latest set.
 */
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.ExoplayerLogEx;

public class UTCTimeStamp {
    private static final String TAG = "UTCTimeStamp";

    private static UTCTimeStamp utcTimeStamp = new UTCTimeStamp();
    private long mlUTCPositionMs;
    private long mlLastUTCPosition;

    public static UTCTimeStamp getInstance() {
        if (utcTimeStamp == null) {
            utcTimeStamp = new UTCTimeStamp();
        }
        return utcTimeStamp;
    }

    public void setUtcTimeStampMs(long utcTimeStamp) {
        ExoplayerLogEx.d(TAG, "update UTC position " + utcTimeStamp);
        mlUTCPositionMs = utcTimeStamp;
    }

    /**
     * Example: set 1000, a read gives 1000, then set 2000; getLastUtcTimeStamp still gives 1000
     * until the next read.
     */
    public long getUtcTimeStampMs() {
        mlLastUTCPosition = mlUTCPositionMs;
        return mlUTCPositionMs;
    }

    public long getLastUtcTimeStamp() {
        return mlLastUTCPosition;
    }
}
