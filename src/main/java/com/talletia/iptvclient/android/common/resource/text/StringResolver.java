/*
 * Resolves string resources, optionally formatted with arguments, through the application context
 * that BaseApp holds; while that context is null or the id is 0, both methods return an empty
 * string instead of throwing.
 */
package com.talletia.iptvclient.android.common.resource.text;

import android.content.Context;

import com.talletia.iptvclient.android.common.BaseApp;

/**
 * Looks up the app's string resources from anywhere, through the application context.
 */
public class StringResolver {
    public static String getString(int resId) {
        Context context = BaseApp.getContext();
        if (context == null || resId == 0) {
            return "";
        }
        return context.getResources().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        Context context = BaseApp.getContext();
        if (context == null || resId == 0) {
            return "";
        }
        return context.getResources().getString(resId, args);
    }
}
