/*
 * Handles OK-button clicks on CustomDialog: calls ConfirmListener.onConfirm, then dismiss, which
 * also fires any DismissListener; with no listener set, the click is ignored.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.others;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final CustomDialog dialog;
    OkClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (null != dialog.confirmListener) {
            dialog.confirmListener.onConfirm();
            dialog.dismiss();
        }
    }
}
