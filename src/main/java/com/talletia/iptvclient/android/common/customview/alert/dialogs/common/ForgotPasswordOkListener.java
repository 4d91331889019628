/*
 * Closes the given ForgotPasswordDialog when its Ok button is clicked, with no other action.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.common;

import android.view.View;

class ForgotPasswordOkListener implements View.OnClickListener {
    final ForgotPasswordDialog dialog;

    ForgotPasswordOkListener(final ForgotPasswordDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
