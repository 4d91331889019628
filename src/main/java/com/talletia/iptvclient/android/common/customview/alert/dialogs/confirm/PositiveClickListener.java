/*
 * Handles the positive button: it closes the dialog only when dismissOnClick is set, then reports
 * the confirmation, passing inputText when that is non-null. With no callback the click is
 * ignored.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {

    private final ConfirmDialog owner;

    PositiveClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if (owner.callback == null) {
            return;
        }
        if ((owner.dialog != null) && (owner.dismissOnClick)) {
            owner.dialog.dismiss();
        }

        if (owner.inputText == null) {
            owner.callback.onConfirm();
            return;
        }

        owner.callback.onConfirmWithText(owner.inputText);
    }
}
