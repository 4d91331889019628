/*
 * Forwards a Cancel click on ConfirmDialog's AlertDialog to the owner's onCancel; the AlertDialog
 * closes itself after the click.
 */
package com.talletia.iptvclient.android.common.customview.alert.confirm;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener{

    final ConfirmDialog owner;

    NegativeClickListener(final ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.callback.onCancel();
    }
}
