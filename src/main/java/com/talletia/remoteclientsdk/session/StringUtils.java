/*
 * Treats null and zero-length strings as empty; a string of spaces counts as non-empty.
 */
package com.talletia.remoteclientsdk.session;

public final class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
