package com.talletia.iptvclient.android.common.util;

import android.app.Activity;

/** Holds the activity a page works for (created by the personal details page). */
public class ActivityHelper {
    private final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
