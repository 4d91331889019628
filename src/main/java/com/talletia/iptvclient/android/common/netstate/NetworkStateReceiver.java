/*
 * Turns connectivity broadcasts into calls on a static list of NetworkStateListener observers
 * shared by all callers. registerNetworkStateReceiver registers one receiver on the application
 * context and reports the state at once. Later CONNECTIVITY_ACTION broadcasts go through onReceive
 * to checkNetworkState. That method reads the network type with NetWorkUtil and calls every
 * observer outside the lock.
 */
package com.talletia.iptvclient.android.common.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity changes and tells the registered NetworkStateListeners: onNetworkLost when
 * the device goes offline, onNetworkChanged(type) when it is online (Wi-Fi or mobile data).
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkStateReceiver";
    private static final List<NetworkStateListener> observers = new ArrayList<NetworkStateListener>();
    private static NetworkStateReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions and a null intent are ignored.
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            checkNetworkState(context);
        }
    }

    /** Starts watching (once) and tells the observers the current state. */
    public static void registerNetworkStateReceiver(Context context) {
        // The application context is preferred because it outlives a single screen. The given
        // context is used only when it has none.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (observers) {
            // The check runs under the observers lock, so repeated or concurrent calls register a
            // single receiver.
            if (receiver == null) {
                receiver = new NetworkStateReceiver();
                app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
        // Runs on every call, not just the first, so a newly added observer learns the current
        // state right away.
        checkNetworkState(app);
    }

    /** Tells every observer the network state now. */
    public static void checkNetworkState(Context context) {
        NetWorkUtil.netType type = NetWorkUtil.getNetType(context);
        LogEx.d(TAG, "network: " + type);
        List<NetworkStateListener> copy;
        synchronized (observers) {
            // Observers are called on a snapshot taken under the lock. A listener that adds or
            // removes observers during its callback cannot disturb the loop.
            copy = new ArrayList<NetworkStateListener>(observers);
        }
        for (NetworkStateListener observer : copy) {
            if (type == NetWorkUtil.netType.noneNet) {
                observer.onNetworkLost();
            } else {
                observer.onNetworkChanged(type);
            }
        }
    }

    public static void addObserver(NetworkStateListener observer) {
        synchronized (observers) {
            // Null and already-added observers are ignored, so an observer is never notified twice
            // per change.
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public static void removeObserver(NetworkStateListener observer) {
        synchronized (observers) {
            // Removing an observer that was never added does nothing.
            observers.remove(observer);
        }
    }
}
