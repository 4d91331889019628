/*
 * Forwards a cancel of the dialog, such as the back key, to the confirm listener's onCancel. With
 * a null listener the cancel is silently swallowed.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    private final ConfirmDialog owner;
    private final ConfirmDialog.ConfirmListener listener;

    CancelListener(ConfirmDialog dialog, ConfirmDialog.ConfirmListener listener) {
        this.owner = dialog;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
