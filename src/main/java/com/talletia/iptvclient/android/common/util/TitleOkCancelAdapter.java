package com.talletia.iptvclient.android.common.util;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

/**
 * Accepts a null callback, in which case both buttons just close without notifying anyone.
 */
final class TitleOkCancelAdapter implements CustomDialog.ConfirmListener {
    final AlertDialogs.ConfirmCallback callback;

    TitleOkCancelAdapter(AlertDialogs.ConfirmCallback callback) {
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
