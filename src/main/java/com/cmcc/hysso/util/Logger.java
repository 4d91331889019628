/*
 * Wraps android.util.Log under the fixed tag "hysso"; debug and info obey a process-wide switch,
 * while error always writes, even after setEnabled(false).
 */
package com.cmcc.hysso.util;

import android.util.Log;

/** Log of the SSO SDK (tag "hysso"); on unless switched off. */
public class Logger {
    private static final String TAG = "hysso";
    /**
     * Static, so one call to setEnabled affects every caller in the process.
     */
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            // The tag argument only prefixes the message; the log tag stays "hysso".
            Log.i(TAG, tag + ": " + msg);
        }
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
