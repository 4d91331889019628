package com.video.androidsdk.common;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The device's identifier as the SDK reports it: Settings.Secure.ANDROID_ID, or "" without one.
 */
public class AndroidUniqueCode {

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            id = null;
        }
        return TextUtils.isEmpty(id) ? "" : id;
    }
}
