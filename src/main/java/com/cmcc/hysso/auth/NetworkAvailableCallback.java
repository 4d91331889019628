/*
 * Handles one network request made by NetworkAuthHelper. When the requested cellular network
 * becomes available, it binds the helper's WapAuth to that network and starts authentication with
 * the caller's callback. When no network is granted, it hands the caller the prepared failure
 * bundle.
 */
package com.cmcc.hysso.auth;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;

import com.cmcc.hysso.util.Logger;

class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback{

    final NetworkAuthHelper networkAuthHelper;

    final AuthBase.AuthCallback callback;

    final Bundle failure;
    
    /**
     * Set on the first onAvailable, so a repeated onAvailable for the same request does not bind
     * and authenticate a second time.
     */
    private boolean callbackReceived = false;
    
    NetworkAvailableCallback(NetworkAuthHelper networkAuthHelper, AuthBase.AuthCallback callback, Bundle failure){
        this.networkAuthHelper = networkAuthHelper;
        this.callback = callback;
        this.failure = failure;
    }

    /** No cellular network was granted before the request's timeout: the authentication fails. */
    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public void onUnavailable(){
        super.onUnavailable();
        Logger.error("onUnavailable");
        callback.onResult(failure);
    }
    
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onAvailable(Network network){
        super.onAvailable(network);
        if(!callbackReceived){
        	Logger.info("onAvailable");
            callbackReceived = true;
            networkAuthHelper.wpAuth.bindNetwork(network); 
            networkAuthHelper.wpAuth.authenticate(callback);
        }
        else {
        	Logger.error("repeated callback: onAvailable");
        }
    }
}
