/*
 * Cancel-button handler for CommonDialog: calls the caller's listener, if set, then dismisses the
 * owner.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.common;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener{
    final CommonDialog owner;
    final DialogInterface.OnClickListener listener;

    NegativeButtonListener(final CommonDialog owner, final DialogInterface.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // which is the button's view id, not DialogInterface.BUTTON_NEGATIVE.
            listener.onClick(owner, owner.negativeButton.getId());
        }
        // Runs even when no listener was given.
        owner.dismiss();
    }
}
