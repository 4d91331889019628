package com.talletia.iptvclient.android.common.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the device is on: Wi-Fi, mobile data (CMNET, or CMWAP through a WAP
 * gateway) or none.
 */
public class NetWorkUtil {
    public enum netType {
        wifi, CMNET, CMWAP, noneNet
    }

    static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static netType getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return netType.noneNet;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String extra = info.getExtraInfo();
            if (extra != null && extra.toLowerCase().equals("cmwap")) {
                return netType.CMWAP;
            }
            return netType.CMNET;
        }
        return netType.wifi;
    }

    /** True when the device is online over mobile data. */
    public static boolean isMobile(Context context) {
        netType type = getNetType(context);
        return type == netType.CMNET || type == netType.CMWAP;
    }
}
