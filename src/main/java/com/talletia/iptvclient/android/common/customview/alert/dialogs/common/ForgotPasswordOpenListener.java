/*
 * Opens a new ForgotPasswordDialog on the InputDialog's context on each click of the
 * forgot-password text; the InputDialog stays open.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.common;

import android.view.View;

class ForgotPasswordOpenListener implements View.OnClickListener {

    final InputDialog dialog;

    ForgotPasswordOpenListener(final InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog(dialog.getContext());
        forgotPasswordDialog.display();

    }
}
