package com.talletia.iptvclient.android.common.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class IntentUtil {
    public IntentUtil() {
    }

    /**
     * True when the explicit component packageName/className resolves to an activity on this
     * device.
     */
    public static boolean isActivityResolvable(Context context, String packageName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        ComponentName cn = intent.resolveActivity(context.getPackageManager());
        return cn != null;
    }

    /**
     * Searches only this app's own package, with no match flags.
     */
    public static boolean hasActivity(Activity activityPkgContext, String className) {
        Intent intent = new Intent();
        intent.setClassName(activityPkgContext.getApplicationContext().getPackageName(), className);
        List activities = activityPkgContext.getApplicationContext().getPackageManager().queryIntentActivities(intent, 0);
        return activities.size() != 0;
    }
}
