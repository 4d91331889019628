package com.talletia.iptvclient.android.common.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.talletia.iptvclient.android.common.BaseApp;

/**
 * The status bar: pages draw under a translucent bar (initStatusBar) and leave room for it with
 * getStatusBarHeight; full-screen lists hide it and show it again.
 */
public class StatusBarUtil {

    /** Height of the system status bar in pixels, 0 when unknown. */
    public static int getStatusBarHeight() {
        if (BaseApp.getContext() == null) {
            return 0;
        }
        Resources resources = BaseApp.getContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void initStatusBar(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void hideStatusBar(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void showStatusBar(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
