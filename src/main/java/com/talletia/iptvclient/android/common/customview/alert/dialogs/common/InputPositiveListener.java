/*
 * Ok-button handler for InputDialog: passes the dialog and the button's view id to the caller's
 * listener, if any.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.common;

import android.content.DialogInterface;
import android.view.View;

class InputPositiveListener implements View.OnClickListener {

    final DialogInterface.OnClickListener listener;

    final InputDialog dialog;

    InputPositiveListener(final InputDialog dialog, final DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            // No dismiss follows; with a null listener the click does nothing.
            listener.onClick(dialog, dialog.positiveButton.getId());
        }
    }
}
