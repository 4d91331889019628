package com.video.androidsdk.player.common;

import com.video.androidsdk.log.LogEx;

import java.util.EnumMap;
import java.util.Map;

/**
 * Times of the play events (open requested, opened, seek requested and completed), logged with
 * the span from the open request.
 */
public class TimeStats {

    public enum TimeEvent {
        OPEN_START_TIME,
        OPEN_COMPLETE_TIME,
        SEEK_START_TIME,
        SEEK_COMPLETE_TIME
    }

    private static final Map<TimeEvent, Long> times = new EnumMap<TimeEvent, Long>(TimeEvent.class);

    public static synchronized void record(TimeEvent event) {
        long now = System.currentTimeMillis();
        times.put(event, now);
        Long start = times.get(TimeEvent.OPEN_START_TIME);
        LogEx.d("TimeStats", event + " at " + now + (start == null ? "" : " (+" + (now - start) + " ms)"));
    }
}
