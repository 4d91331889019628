/*
 * Cancel-button handler for InputDialog: calls the caller's listener, if any, with the dialog and
 * the button's view id as which, then dismisses.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.common;

import android.content.DialogInterface;
import android.view.View;

class InputNegativeListener implements View.OnClickListener {

    final DialogInterface.OnClickListener listener;

    final InputDialog dialog;

    InputNegativeListener(final InputDialog dialog, final DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(dialog, dialog.negativeButton.getId());
        }
        // Dismissal happens even with a null listener.
        dialog.dismiss();
    }
}
