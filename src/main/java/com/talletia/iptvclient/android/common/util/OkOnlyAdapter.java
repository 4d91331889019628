/*
 * Passes showOkDialog's button events to the caller's ConfirmCallback, cancel included, even
 * though that dialog gets zeros for its second button. A null callback makes both handlers do
 * nothing.
 */
package com.talletia.iptvclient.android.common.util;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

final class OkOnlyAdapter implements CustomDialog.ConfirmListener {
    final AlertDialogs.ConfirmCallback callback;

    OkOnlyAdapter(AlertDialogs.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        if (this.callback != null) {
            this.callback.onConfirm();
        }
    }

    @Override
    public void onCancel() {
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }
}
