/*
 * Forwards the dialog's dismiss notice to LoginCallback.onConfirm and does nothing when no
 * callback was given. It is installed by showLoginDialogWithCallback.
 */
package com.talletia.iptvclient.android.common.util;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

final class LoginCancelListener implements CustomDialog.DismissListener {
    final AlertDialogs.LoginCallback callback;

    LoginCancelListener(AlertDialogs.LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        if (this.callback != null) {
            this.callback.onConfirm();
        }
    }
}
