/*
 * Forwards the confirm and cancel presses of showConfirmDialog to the caller's ConfirmCallback.
 * With a null callback, both presses are ignored.
 */
package com.talletia.iptvclient.android.common.util;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

final class OkCancelAdapter implements CustomDialog.ConfirmListener {
    final AlertDialogs.ConfirmCallback callback;

    OkCancelAdapter(AlertDialogs.ConfirmCallback callback) {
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
