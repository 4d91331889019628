/*
 * Reacts to connectivity broadcasts by retrying login once a network is connected. On a connected
 * active network it reads ActivityStack's login status, calls LoginManager.getNetInfo, then the
 * owner's initLogin and, if the status still reads 0, login. A failed step shows a toast and stops
 * the chain.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.common.uiframe.ActivityStack;

class NetworkChangeReceiver extends BroadcastReceiver {
    final LoginManager owner;

    NetworkChangeReceiver(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            // A null active network or any state other than CONNECTED only logs and leaves login
            // alone.
            NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (netInfo == null || !netInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                LogEx.d("LoginImp", "@@@@@@@@@ netInfo is null or state is disconnect ");
            } else {
                LogEx.d("LoginImp", "@@@@@@@@@current login status : " + ActivityStack.getInstance().getLoginStatus());
                // Statuses 1, 2 and 5 skip the whole retry; every other value carries on.
                if (2 != ActivityStack.getInstance().getLoginStatus() && 5 != ActivityStack.getInstance().getLoginStatus() && 1 != ActivityStack.getInstance().getLoginStatus()) {
                    // A nonzero result from getNetInfo counts as failure and stops before
                    // initLogin runs.
                    if (LoginManager.getNetInfo(this.owner, context) != 0) {
                        LogEx.e("Login", "getNetInfo failed");
                        ToastHelper.getInstance().show(R.string.server_connect_fail);
                    } else if (!this.owner.initLogin()) {
                        ToastHelper.getInstance().show(R.string.network_exception_please_try_later);
                        LogEx.w("Login", "initLogin failed");
                    } else if (ActivityStack.getInstance().getLoginStatus() == 0) {
                        this.owner.login();
                    }
                }
            }
        }
    }
}
