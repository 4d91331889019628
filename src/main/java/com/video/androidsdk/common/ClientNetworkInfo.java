/*
 * Maps the ConnectivityManager's active network to the SDK's connection-kind code; a null manager,
 * no active network and a network that is not connected all give -1.
 */
package com.video.androidsdk.common;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Kind of the active connection: -1 none, 0 Wi-Fi, 1 mobile, 2 ethernet, 3 other.
 */
public class ClientNetworkInfo {

    public int checkNetworkInfo(ConnectivityManager manager) {
        if (manager == null) {
            return -1;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        switch (info.getType()) {
        case ConnectivityManager.TYPE_WIFI:
            return 0;
        case ConnectivityManager.TYPE_MOBILE:
            return 1;
        case ConnectivityManager.TYPE_ETHERNET:
            return 2;
        // Any other connected type, for example Bluetooth or VPN, gives 3.
        default:
            return 3;
        }
    }
}
