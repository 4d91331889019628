package com.talletia.iptvclient.android.mobile.blackout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the compact programme times (yyyyMMddHHmmss) that the blackout code uses.
 */
public class DateParser {
    public static final String PATTERN = "yyyyMMddHHmmss";

    /** The date of a yyyyMMddHHmmss text, or null when it is empty or not of that form. */
    public static Date parse(String text) {
        if (text == null || text.length() != PATTERN.length()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.ENGLISH).format(date);
    }
}
