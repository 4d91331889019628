/*
 * Loads a drawable through the application context, giving null when there is no context or the id
 * is 0, which no resource has.
 */
package com.talletia.iptvclient.common.uiframe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.talletia.iptvclient.android.common.BaseApp;

/**
 * Drawables by resource id, through the application context.
 */
public class ResUtils {
    public static Drawable getDrawable(int resId) {
        Context context = BaseApp.getContext();
        return context == null || resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }
}
