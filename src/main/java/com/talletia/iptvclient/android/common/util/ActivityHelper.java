package com.talletia.iptvclient.android.common.util;

import android.app.Activity;

/** Made by the personal details page for its activity; nothing reads it. */
public class ActivityHelper {
    public ActivityHelper(Activity activity) {
    }
}
