/*
 * Handles the buttons of showLoginDialogWithCallback. It writes each press into the shared
 * one-element array and reports it to the optional LoginCallback.
 */
package com.talletia.iptvclient.android.common.util;

import android.content.Context;
import android.content.Intent;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.mobile.login.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;

final class LoginRedirectListener implements CustomDialog.ConfirmListener {
    final boolean[] result;
    final Context context;
    final AlertDialogs.LoginCallback callback;

    LoginRedirectListener(boolean[] result, Context context, AlertDialogs.LoginCallback callback) {
        this.result = result;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // A pause command is posted on the default EventBus before LoginActivity is started.
        EventBus.getDefault().post(new PlayerControlEvent("pause"));
        this.result[0] = true;
        this.context.startActivity(new Intent(this.context, LoginActivity.class));
        // onLoginStarted runs only after startActivity has been called, and it is skipped for a
        // null callback.
        if (this.callback != null) {
            this.callback.onLoginStarted();
        }
    }

    @Override
    public void onCancel() {
        // A cancel press writes false and then calls callback.onCancel, not the onConfirm that the
        // dismiss listener uses.
        this.result[0] = false;
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }
}
