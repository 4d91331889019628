/*
 * Handles the negative button: it dismisses the dialog whatever dismissOnClick says, then calls
 * onCancel. With no callback the click does nothing and the dialog stays open.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {

    private final ConfirmDialog owner;

    NegativeClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback == null) {
            return;
        }
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
        owner.callback.onCancel();
    }
}
