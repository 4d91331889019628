package com.talletia.iptvclient.android.common.config;

import android.text.TextUtils;

/**
 * Turns a server's failure answer into the text shown to the user: its message with the code.
 */
public class ErrorCodeMapper {
    public static String getErrorMessage(String message, int code) {
        return TextUtils.isEmpty(message) ? "(" + code + ")" : message + " (" + code + ")";
    }
}
