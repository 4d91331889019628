/*
 * Gets a cellular data network and then runs WP_AUTH authentication over it. authenticate hands
 * control to requestNetworkAndAuth. On Lollipop and later, that method asks ConnectivityManager
 * for an internet-capable cellular network and leaves the rest to NetworkAvailableCallback, which
 * binds the shared WapAuth to the granted network and starts it. Older releases give the same
 * callback and failure bundle to LegacyNetworkAuthTask on a new thread. The static helpers turn a
 * URL into its host and a host into a packed IPv4 integer.
 */
package com.cmcc.hysso.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;

import com.cmcc.hysso.util.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkAuthHelper {

    /** How long a cellular network is waited for before the gateway authentication fails. */
    static final int NETWORK_TIMEOUT_MS = 10000;

    /**
     * Built once per helper with the caller's subscription id; the network callback binds and runs
     * this same instance.
     */
    WapAuth wpAuth;

    ConnectivityManager connectivityManager;

    public NetworkAuthHelper(Context context, String isSipApp, String mAppId, int subId) {
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        wpAuth = new WapAuth(context, isSipApp, mAppId,subId);

    }

    public static int resolveIpv4(String hostname) {
        InetAddress inetAddress;
        try {
            inetAddress = InetAddress.getByName(hostname);
        } catch (UnknownHostException e) {
            return -1;
        }
        byte[] addrBytes;
        int addr;
        addrBytes = inetAddress.getAddress();
        if (addrBytes.length != 4) {
            return -1;
        }
        addr = ((addrBytes[3] & 0xff) << 24) | ((addrBytes[2] & 0xff) << 16)
                | ((addrBytes[1] & 0xff) << 8) | (addrBytes[0] & 0xff);
        return addr;
    }

    public static String extractHost(String urlString) {
        int i = urlString.indexOf("://");
        if (i > 0) {
            urlString = urlString.substring(i + 3);
        }
        i = urlString.indexOf(':');
        if (i >= 0) {
            urlString = urlString.substring(0, i);
        }
        i = urlString.indexOf('/');
        if (i >= 0) {
            urlString = urlString.substring(0, i);
        }
        i = urlString.indexOf('?');
        if (i >= 0) {
            urlString = urlString.substring(0, i);
        }
        return urlString;
    }

    private void requestNetworkAndAuth(AuthBase.AuthCallback cb) {
        final AuthBase.AuthCallback callback = cb;

        Bundle result = new Bundle();

        // The failure reported when no network can be had (by NetworkAvailableCallback or LegacyNetworkAuthTask).
        result.putInt("resultCode", 102401);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Logger.info("force net above LOLLIPOP version");
            NetworkRequest.Builder request_builder = new NetworkRequest.Builder();
            request_builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // Requiring the cellular transport makes the request ask for a mobile-data network
            // even when another network is the default.
            request_builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            NetworkRequest network_available_request = request_builder.build();
            ConnectivityManager.NetworkCallback myNetworkCallback 
                = new NetworkAvailableCallback(this, callback, result);
            // Authentication starts from NetworkAvailableCallback.onAvailable once the network is
            // granted; onUnavailable reports the failure when none is granted in time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Only Android O and later have the overload with a timeout, which lets
                // onUnavailable fire after NETWORK_TIMEOUT_MS; the older call passes no timeout.
                connectivityManager.requestNetwork(network_available_request, myNetworkCallback, NETWORK_TIMEOUT_MS);
            } else {
                connectivityManager.requestNetwork(network_available_request, myNetworkCallback);
            }
        } else {
            Logger.info("force net below LOLLIPOP version");
            new Thread(new LegacyNetworkAuthTask(this, callback, result)).start();
        }
    }

    /**
     * 启动WAP认证
     */
    public void authenticate(AuthBase.AuthCallback callback) {
        // An exception while requesting the network is reported as the same 102401 failure, so the
        // caller's callback is still invoked.
        try {
            requestNetworkAndAuth(callback);

        } catch (Exception e) {
            e.printStackTrace();
            Bundle result = new Bundle();
            result.putInt("resultCode", 102401);
            callback.onResult(result);
        }
    }

}
