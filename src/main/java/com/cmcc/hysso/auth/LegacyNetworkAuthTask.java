/*
 * Runs the helper's gateway mode on whatever network is current and turns an exception thrown
 * while doing so into the prepared failure bundle, so the caller still hears back.
 */
package com.cmcc.hysso.auth;

import android.os.Bundle;

import com.cmcc.hysso.util.Logger;

/** Gateway authentication before Lollipop: on the current network, no forced cellular route. */
class LegacyNetworkAuthTask implements Runnable {
    final NetworkAuthHelper helper;
    final AuthBase.AuthCallback callback;
    final Bundle failure;

    LegacyNetworkAuthTask(NetworkAuthHelper helper, AuthBase.AuthCallback callback, Bundle failure) {
        this.helper = helper;
        this.callback = callback;
        this.failure = failure;
    }

    @Override
    public void run() {
        try {
            helper.wpAuth.authenticate(callback);
        } catch (Exception e) {
            Logger.error("gateway auth failed: " + e.getMessage());
            // The failure bundle was built by the caller, so its resultCode is whatever the caller
            // chose.
            callback.onResult(failure);
        }
    }
}
