/*
 * Ok-button handler for CommonDialog: calls the caller's listener, if set, then dismisses the
 * owner.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.common;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener{

    final CommonDialog owner;
    final DialogInterface.OnClickListener listener;

    PositiveButtonListener(final CommonDialog owner, final DialogInterface.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;

    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            // which is the button's view id, not DialogInterface.BUTTON_POSITIVE.
            listener.onClick(owner, owner.positiveButton.getId());
        }

        // Runs after the listener returns, with or without a listener.
        owner.dismiss();
    }
}
