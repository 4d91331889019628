package com.talletia.iptvclient.android.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.db.CustomDataManager;
import com.video.androidsdk.common.config.ConfigMgr;

/**
 * The application class: the app-wide instance and the device facts the screens lay out by.
 */
public class BaseApp extends Application {
    private static BaseApp instance;
    /** 0: the phone/tablet UI the app ships with. */
    public static int uiMode = 0;
    /** Poster size measured once by the VOD detail pages, shared by the later ones. */
    public static int coverHeight;
    public static int coverWidth;

    /** 1: first start (primary init), 2: started again (secondary init). */
    private int launchType = 1;
    /** Whether the user agreed to play over mobile data in this run. */
    private boolean mobilePlayAllowed;
    private CustomDataManager dbManager;

    public static BaseApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ConfigMgr.init(this);
        SkinConstants.init(this);
    }

    /** Tablet layout: smallest screen width of 600dp or more. */
    public static boolean isTablet(Context context) {
        if (context == null) {
            context = instance;
        }
        if (context == null) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        return (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE || configuration.smallestScreenWidthDp >= 600;
    }

    public static boolean isPortrait(Context context) {
        return context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    /** True when activity hosts pages in place (HostActivity), so a page can be pushed on it. */
    public static boolean isHostActivity(Activity activity) {
        return activity != null
                && "com.talletia.iptvclient.android.mobile.HostActivity".equals(activity.getClass().getName());
    }

    /** Several user profiles per account ("IsSupportMultiProfile" = 1). */
    public static boolean isProfileEnabled(Context context) {
        return "1".equals(ConfigMgr.readPropertie("IsSupportMultiProfile"));
    }

    /** The home page shows its own title bar on phones; tablets show the side menu instead. */
    public static boolean isHomeTitleEnabled(Context context) {
        return !isTablet(context);
    }

    /** The activity draws under a translucent status bar. */
    public static boolean isImmersiveStatusBar(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        int flags = activity.getWindow().getAttributes().flags;
        int ui = activity.getWindow().getDecorView().getSystemUiVisibility();
        return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (ui & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    public int getLaunchType() {
        return launchType;
    }

    public boolean isMobilePlayAllowed() {
        return mobilePlayAllowed;
    }

    public void setMobilePlayAllowed(boolean allowed) {
        this.mobilePlayAllowed = allowed;
    }

    public synchronized CustomDataManager getDbManager() {
        if (dbManager == null) {
            dbManager = new CustomDataManager(this);
        }
        return dbManager;
    }
}
