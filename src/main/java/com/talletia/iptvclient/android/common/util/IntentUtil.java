package com.talletia.iptvclient.android.common.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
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

    /**
     * The URI that hands file to another app: from API 24 on through the app's file provider, with
     * grantFlag added to intent, as file URIs may not be handed to another app there.
     */
    public static Uri fileUri(Context context, Intent intent, File file, int grantFlag) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".updateprovider", file);
            intent.addFlags(grantFlag);
            return uri;
        }
        return Uri.fromFile(file);
    }

    /** Has the camera write its photo to file, with leave to write it. */
    public static void putCameraOutput(Context context, Intent capture, File file) {
        capture.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(context, capture, file, Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }
}
