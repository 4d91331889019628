/*
 * Confirm-dialog callback for binding a set-top box: it keeps the values captured when the dialog
 * was built and, on confirm, passes them unchanged to IptvAccountBinder.bindStb, while cancelling
 * does nothing.
 */
package com.talletia.iptvclient.android.common.util;

import android.content.Context;
import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;

final class BindDialogListener implements ConfirmDialog.ConfirmListener {
    final Context context;
    final LoginManager loginCallback;
    final UserProfile userInfo;
    /**
     * The box id sent in the bind request; deviceid is written into the profile only after a
     * successful bind.
     */
    final String stbid;
    final String deviceid;

    BindDialogListener(Context context, LoginManager loginCallback, UserProfile userInfo, String stbid, String deviceid) {
        this.context = context;
        this.loginCallback = loginCallback;
        this.userInfo = userInfo;
        this.stbid = stbid;
        this.deviceid = deviceid;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        IptvAccountBinder.bindStb(context, loginCallback, userInfo, stbid, deviceid);
    }
}
