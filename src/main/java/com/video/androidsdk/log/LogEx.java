/*
 * Filters each message by the level set through setLogLevel, writes it to android.util.Log at its
 * own priority, then appends a timestamped line to a bounded in-memory queue shared by all
 * threads. getKeptLines hands out a copy of that queue, so messages dropped by the level never
 * reach the upload either.
 */
package com.video.androidsdk.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The SDK's logger. Lines at or above the set level go to android.util.Log; the latest lines are also
 * kept in memory so that SDKLogMgr can upload them as the debug log.
 */
public class LogEx {

    public enum LogLevelType {
        TYPE_LOG_LEVEL_DEBUG, TYPE_LOG_LEVEL_INFO, TYPE_LOG_LEVEL_WARNING, TYPE_LOG_LEVEL_ERROR
    }

    /**
     * The queue holds at most this many lines and is guarded by its own monitor, not by the class.
     */
    private static final int KEPT_LINES = 500;
    private static final ArrayDeque<String> lines = new ArrayDeque<String>();
    private static LogLevelType level = LogLevelType.TYPE_LOG_LEVEL_DEBUG;

    public static void setLogLevel(LogLevelType type) {
        if (type != null) {
            level = type;
        }
    }

    public static LogLevelType getLogLevel() {
        return level;
    }

    public static void d(String tag, String msg) {
        log(LogLevelType.TYPE_LOG_LEVEL_DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(LogLevelType.TYPE_LOG_LEVEL_INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(LogLevelType.TYPE_LOG_LEVEL_WARNING, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(LogLevelType.TYPE_LOG_LEVEL_ERROR, tag, msg);
    }

    private static void log(LogLevelType type, String tag, String msg) {
        // Levels compare by declaration order: with WARNING set (ordinal 2), a debug call (ordinal
        // 0) returns here, while an error call (ordinal 3) passes.
        if (type.ordinal() < level.ordinal()) {
            return;
        }
        String text = String.valueOf(msg);
        switch (type) {
        case TYPE_LOG_LEVEL_DEBUG:
            Log.d(tag, text);
            break;
        case TYPE_LOG_LEVEL_INFO:
            Log.i(tag, text);
            break;
        case TYPE_LOG_LEVEL_WARNING:
            Log.w(tag, text);
            break;
        default:
            Log.e(tag, text);
            break;
        }
        // A fresh formatter per line, because SimpleDateFormat is not thread-safe. The level
        // letter is the first character after the prefix, e.g. "W" for TYPE_LOG_LEVEL_WARNING.
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " "
                + type.name().substring("TYPE_LOG_LEVEL_".length()).charAt(0) + "/" + tag + ": " + text;
        synchronized (lines) {
            // The oldest line is dropped before the new one is added, so the 501st line evicts the
            // first and the size never exceeds 500.
            if (lines.size() >= KEPT_LINES) {
                lines.pollFirst();
            }
            lines.addLast(line);
        }
    }

    /** The kept lines, oldest first (used by SDKLogMgr for the debug-log upload). */
    static List<String> getKeptLines() {
        synchronized (lines) {
            // Copied under the lock so callers can iterate without holding it while logging goes
            // on.
            return new ArrayList<String>(lines);
        }
    }
}
