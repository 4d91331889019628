package com.video.androidsdk.common.util;

/**
 * Null-safe string helpers of the SDK.
 */
public class StringUtil {

    public static boolean isEmptyString(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isSameString(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String getStringNotNull(String s) {
        return s == null ? "" : s;
    }

    /** The part at index (from 0) of s split by separator, or "" when there is none. */
    public static String getSplitedString(String s, String separator, int index) {
        if (s == null || separator == null || index < 0) {
            return "";
        }
        String[] parts = s.split(java.util.regex.Pattern.quote(separator), -1);
        return index < parts.length ? parts[index] : "";
    }
}
