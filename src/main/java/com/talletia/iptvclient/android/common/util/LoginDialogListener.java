/*
 * Handles the buttons of showLoginDialog. A confirm press writes true into the shared one-element
 * array and opens login, and a cancel press writes false.
 */
package com.talletia.iptvclient.android.common.util;

import android.content.Context;
import android.content.Intent;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.login.activity.LoginActivity;

final class LoginDialogListener implements CustomDialog.ConfirmListener {
    final boolean[] result;
    final boolean fromMainActivity;
    final Context context;

    LoginDialogListener(boolean[] result, boolean fromMainActivity, Context context) {
        this.result = result;
        this.fromMainActivity = fromMainActivity;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        this.result[0] = true;
        // When the flag is set, the context is cast to MainActivity, so it must be one or a
        // ClassCastException follows. Otherwise LoginActivity is started from the given context.
        if (this.fromMainActivity) {
            ((MainActivity) this.context).showLoginPage();
        } else {
            this.context.startActivity(new Intent(this.context, LoginActivity.class));
        }
    }

    @Override
    public void onCancel() {
        this.result[0] = false;
    }
}
