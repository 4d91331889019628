/*
 * Network helpers: a process-wide one-second throttle for user operations, and a check that the
 * device's active network is connected.
 */
package com.talletia.iptvclient.android.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.video.androidsdk.log.LogEx;

public class NetworkUtil {
    private static long lastOperateTime = 0L;

    public NetworkUtil() {
    }

    public static boolean isOperateTooFrequent() {
        long currentTime = System.currentTimeMillis();
        // A call within 1000 ms of the last accepted one is refused and does not reset the timer,
        // so rapid calls are measured from the last accepted call. The first call always passes
        // because the time starts at 0.
        if (currentTime - NetworkUtil.lastOperateTime <= 1000L) {
            LogEx.w("BaseCommUtil", "Operate limit,less than 1000(ms)!");
            return true;
        } else {
            NetworkUtil.lastOperateTime = currentTime;
            return false;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        if (cm == null) {
            return false;
        } else {
            NetworkInfo network = cm.getActiveNetworkInfo();
            return network != null && network.isAvailable() && network.isConnected() && network.getState() == NetworkInfo.State.CONNECTED;
        }
    }
}
