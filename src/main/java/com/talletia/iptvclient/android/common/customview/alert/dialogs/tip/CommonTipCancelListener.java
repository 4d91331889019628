/*
 * Forwards a cancel of the dialog to the callback given at construction, which must not be null.
 * Since the dialog is built non-cancelable, only an explicit cancel() triggers this.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.tip;

import android.content.DialogInterface;

class CommonTipCancelListener implements DialogInterface.OnCancelListener
{
    final CommonTipDialog dialog;
    final CommonTipDialog.TipCallback callback;
    CommonTipCancelListener(CommonTipDialog dialog, CommonTipDialog.TipCallback callback) {
        this.dialog= dialog;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        callback.onCancel();
    }
}
