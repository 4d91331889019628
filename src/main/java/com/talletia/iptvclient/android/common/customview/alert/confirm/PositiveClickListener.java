/*
 * Forwards an Ok click on ConfirmDialog's AlertDialog to the owner's onConfirm, after dismissing
 * the dialog captured at construction.
 */
package com.talletia.iptvclient.android.common.customview.alert.confirm;

import android.app.AlertDialog;
import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {

    final ConfirmDialog owner;
    final AlertDialog dialog;

    PositiveClickListener(final ConfirmDialog owner, final AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss runs first, so onConfirm sees the dialog already closed.
        this.dialog.dismiss();
        owner.callback.onConfirm();
    }
}
