/*
 * Every in-app page opener goes through open, which writes the page key under "fragmenttype" and
 * starts HostActivity by class name; the detail openers build their bundle with detailBundle.
 * openWebUrl and openThirdApp instead start an ACTION_VIEW intent or the package's launch intent.
 * All three starting paths return quietly on a null context. They add FLAG_ACTIVITY_NEW_TASK when
 * the context is not an Activity, which Android needs to start an activity from another context.
 */
package com.talletia.iptvclient.android.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.video.androidsdk.log.LogEx;

/**
 * Opens the app's pages: each one is a HostActivity page named by its "fragmenttype" (as
 * HostActivity.startHostActivity starts them); web links and other apps go to the system.
 */
public class ActivityNavigator {
    private static final String TAG = "ActivityNavigator";
    /**
     * The class is named by a string, so renaming or moving HostActivity must be mirrored here or
     * every page opener fails.
     */
    static final String HOST_ACTIVITY = "com.talletia.iptvclient.android.mobile.HostActivity";

    static void open(Context context, String type, Bundle bundle) {
        if (context == null) {
            return;
        }
        // Pages without arguments pass null and get an empty bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The page key overwrites any "fragmenttype" already in a caller's bundle.
        bundle.putString("fragmenttype", type);
        Intent intent = new Intent();
        intent.setClassName(context, HOST_ACTIVITY);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static Bundle detailBundle(String programCode, String columnCode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, programCode);
        // A null column code is stored as "", so the detail page always reads a string; the
        // program code is stored as given, even when null.
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode == null ? "" : columnCode);
        return bundle;
    }

    public static void openMovieDetail(Context context, String programCode) {
        openMovieDetail(context, programCode, "");
    }

    public static void openMovieDetail(Context context, String programCode, String columnCode) {
        open(context, "moviedetail", detailBundle(programCode, columnCode));
    }

    public static void openSeriesDetail(Context context, String programCode) {
        openSeriesDetail(context, programCode, "");
    }

    public static void openSeriesDetail(Context context, String programCode, String columnCode) {
        open(context, "seriesdetail", detailBundle(programCode, columnCode));
    }

    public static void openColumnPage(Context context, String columnCode, String columnName) {
        Bundle bundle = new Bundle();
        bundle.putString("columncode", columnCode);
        bundle.putString("columnname", columnName);
        open(context, "homemore", bundle);
    }

    public static void openFavorite(Context context) {
        open(context, "favorite", null);
    }

    public static void openBookmark(Context context) {
        open(context, "bookmark", null);
    }

    public static void openDownload(Context context) {
        open(context, "download", null);
    }

    public static void openSettings(Context context) {
        open(context, "setting", null);
    }

    public static void openBooking(Context context) {
        open(context, "subscribe", null);
    }

    /** The network recorder's list when isNPVR is "1" (the guide records there then), else the cloud DVR home. */
    public static void openRecordings(Context context) {
        // Comparing with the literal "1" makes a missing property (null) fall through to
        // "recordings".
        open(context, "1".equals(com.video.androidsdk.common.config.ConfigMgr.readPropertie("isNPVR")) ? "recordings_npvr" : "recordings", null);
    }

    public static void openShare(Context context) {
        open(context, "share", null);
    }

    public static void openUserPage(Context context) {
        open(context, "account", null);
    }

    public static void startCloudDvrManager(Context context) {
        open(context, "recording_manager", null);
    }

    public static void startCloudDvrSchedules(Context context) {
        open(context, "recording_schedules", null);
    }

    public static void startCloudDvrHistory(Context context) {
        open(context, "recording_history", null);
    }

    public static void startCloudDvrPlay(Context context, String playUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("playurl", playUrl);
        open(context, "clouddvr_player", bundle);
    }

    /** Opens a web address in the system browser. */
    public static void openWebUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // When no app can open the link, startActivity throws; the exception is caught and logged,
        // so the caller sees nothing happen.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            LogEx.e(TAG, "no browser for " + url + ": " + e);
        }
    }

    /** Starts another installed app by its package name. */
    public static void openThirdApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and that case is only logged.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            LogEx.e(TAG, "app not installed: " + packageName);
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
