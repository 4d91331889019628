package com.talletia.iptvclient.android.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talletia.iptvclient.android.common.function.session.CookieHelper;

import java.security.SecureRandom;
import java.util.List;

/**
 * Screen-size conversions and small helpers the list and detail pages share: poster URLs from the
 * portal's ";"-separated poster lists, the free/pay flag, rapid-click filtering.
 */
public class DensityUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final long RAPID_CLICK_MS = 500;
    private static long lastClickTime;
    private static int lastClickViewId = View.NO_ID;
    /** Context of an instance (NetStateListener checks the app's background state with it). */
    Context context;

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The index-th entry of a ";"-separated list, "" when there is none. */
    public static String getCodeByType(int index, String codes) {
        if (TextUtils.isEmpty(codes) || index < 0) {
            return "";
        }
        String[] parts = codes.split(";");
        return index < parts.length ? parts[index].trim() : "";
    }

    /** Full URL of the index-th poster of a ";"-separated poster list, "" when there is none. */
    public static String getPosterUrl(int index, String posterList) {
        return getImageUrl(getCodeByType(index, posterList));
    }

    /** Full URL of one poster path: a bare file name lies in the portal's /images/poster/. */
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        int index = path.indexOf("/image");
        if (index > -1) {
            return CookieHelper.getImageServerUrl() + path.substring(index);
        }
        return CookieHelper.getImageServerUrl() + "/images/poster/" + path;
    }

    /** 1: free, 2: paid, 0: not known ("1"/"2" or a keyword naming it). */
    public static int getPayType(String flag) {
        if (TextUtils.isEmpty(flag)) {
            return 0;
        }
        String value = flag.trim().toLowerCase();
        if ("1".equals(value) || value.contains("free")) {
            return 1;
        }
        if ("2".equals(value) || value.contains("pay") || value.contains("charge")) {
            return 2;
        }
        return 0;
    }

    /** Tablet title lines span the whole width, one thin line high. */
    public static void adjustLineView(View line, Context context) {
        if (line == null || context == null) {
            return;
        }
        ViewGroup.LayoutParams params = line.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = Math.max(1, dip2px(context, 1f));
            line.setLayoutParams(params);
        }
    }

    /** True when the app has no process in the foreground. */
    public static boolean isBackground(Context context) {
        if (context == null) {
            return true;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** True for a second click on the same view within half a second. */
    public static synchronized boolean isRapidClick(Context context, View view) {
        long now = SystemClock.elapsedRealtime();
        int id = view == null ? View.NO_ID : view.getId();
        boolean rapid = id == lastClickViewId && now - lastClickTime < RAPID_CLICK_MS;
        lastClickTime = now;
        lastClickViewId = id;
        return rapid;
    }

    public static boolean isViewVisible(Context context, View view) {
        return view != null && view.getVisibility() == View.VISIBLE && view.isShown();
    }

    public static String randomString(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** Shows a result text handed back by another screen (e.g. a scanned code). */
    public static void showMessage(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
