package com.video.androidsdk.common;

import android.util.Base64;

/**
 * Base64 text of bytes, without line breaks.
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
