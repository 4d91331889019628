package com.video.androidsdk.common.util;

import com.video.androidsdk.common.ServerDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time helpers: getNow is the device's time, getSysTime the EPG server's time (ServerDate); format
 * uses the server's time zone (the device's), formatUTC and getDate(.., 1) use UTC.
 */
public class TimeUtil {

    public static Date getNow() {
        return new Date();
    }

    public static Date getSysTime() {
        return ServerDate.getEpgTime();
    }

    public static TimeZone getServerTimeZone() {
        return TimeZone.getDefault();
    }

    public static String format(Date date, String pattern) {
        if (date == null || pattern == null) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(getServerTimeZone());
        return f.format(date);
    }

    public static String formatUTC(Date date, String pattern) {
        if (date == null || pattern == null) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    /** Parses text with pattern: zone code 1 reads it as UTC, any other as the server's zone; null on failure. */
    public static Date getDate(String text, String pattern, int timeZoneCode) {
        if (text == null || pattern == null) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(timeZoneCode == 1 ? TimeZone.getTimeZone("UTC") : getServerTimeZone());
        try {
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
