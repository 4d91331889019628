package com.video.androidsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.video.androidsdk.collect.CollectAgent;
import com.video.androidsdk.collect.CollectDeviceInfo;
import com.video.androidsdk.common.AndroidUniqueCode;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.log.SDKLogMgr;

/**
 * Entry of the video SDK: keeps the application context, loads the settings, has crashes written to
 * crash files (SDKLogMgr) and starts the usage data agent against the server the settings name
 * ("EPGDomain"; pages = the activities the user enters and leaves), then answers the init callback
 * on the main looper ("0" = ready, "1" = no server address set).
 */
public class SDKMgr {

    public interface OnSDKInitReturnListener {
        void onSDKInitReturn(String code, String message);
    }

    private static final String TAG = "SDKMgr";
    /** Path of the usage data report under the server address. */
    public static final String COLLECT_PATH = "/datacollect/report";

    private static Context appContext;
    private static String collectUrl;
    private static boolean pagesTracked;

    public static void init(Context context, final OnSDKInitReturnListener listener) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        ConfigMgr.init(appContext);
        SDKLogMgr.installCrashHandler();
        String server = getServerAddress();
        final String code;
        final String message;
        if (TextUtils.isEmpty(server)) {
            code = "1";
            message = "no server address (" + ConfigMgr.KEY_EPG_DOMAIN + ") set";
        } else {
            code = "0";
            message = "init ok";
            startCollect(server + COLLECT_PATH);
        }
        LogEx.d(TAG, "init " + code + " " + message);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSDKInitReturn(code, message);
                }
            }
        });
    }

    /** Starts the usage data agent once per report address (a second init with the same one leaves it running). */
    private static void startCollect(String reportUrl) {
        if (reportUrl.equals(collectUrl)) {
            return;
        }
        collectUrl = reportUrl;
        CollectAgent.init(appContext, reportUrl);
        CollectDeviceInfo info = new CollectDeviceInfo();
        info.deviceid = AndroidUniqueCode.getAndroidId(appContext);
        info.devicetype = android.os.Build.MODEL;
        info.apkversion = getVersionName();
        info.playerinfo = "MediaPlayer";
        info.playerversion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        CollectAgent.setDeviceInfo(info);
        if (!pagesTracked && appContext instanceof Application) {
            pagesTracked = true;
            ((Application) appContext).registerActivityLifecycleCallbacks(new PageTracker());
        }
    }

    /** Tells the usage data agent each page (activity) the user enters and leaves. */
    static final class PageTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            CollectAgent.onPageStart(activity, activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            CollectAgent.onPageEnd(activity, activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** The server address from the settings without a trailing "/", or "" when none is set. */
    public static String getServerAddress() {
        String server = ConfigMgr.readPropertie(ConfigMgr.KEY_EPG_DOMAIN, "").trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }

    public static Context getApplicationContext() {
        try {
            // The running application as the framework knows it (the same one init was given).
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                appContext = (Context) app;
            }
        } catch (Exception e) {
            LogEx.w(TAG, "no current application");
        }
        return appContext;
    }

    private static String getVersionName() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
