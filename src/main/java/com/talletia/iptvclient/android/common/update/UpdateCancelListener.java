/*
 * Cancel-button handler for UpdateDialog: if a listener is set, it dismisses the dialog, then
 * calls onCancel; without a listener the click is ignored.
 */
package com.talletia.iptvclient.android.common.update;

import android.view.View;

class UpdateCancelListener implements View.OnClickListener {

    UpdateCancelListener(UpdateDialog updateDialog) {
        dialog = updateDialog;
    }

    final UpdateDialog dialog;

    @Override
    public void onClick(View v) {

        if (dialog.listener != null) {

            dialog.alertDialog.dismiss();

            dialog.listener.onCancel();

        }

    }
}
