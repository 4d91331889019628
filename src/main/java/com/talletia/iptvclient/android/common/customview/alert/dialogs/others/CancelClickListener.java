/*
 * Handles cancel-button clicks on CustomDialog: calls ConfirmListener.onCancel, then dismiss; with
 * no listener set, the click does nothing and the dialog stays open.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.others;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CustomDialog dialog;
    CancelClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (null != dialog.confirmListener) {
            dialog.confirmListener.onCancel();
            dialog.dismiss();
        }
    }
}
