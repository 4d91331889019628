/*
 * Handles the continue button by calling onConfirm and then dismissing the dialog, so the dismiss
 * callback follows; with no listener the click leaves the dialog open.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.network;

import android.view.View;

class NetworkHintConfirmListener implements View.OnClickListener
{
    final NetworkHintDialog dialog;
    NetworkHintConfirmListener(NetworkHintDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if (dialog.listener != null)
        {
            dialog.listener.onConfirm();
            dialog.dialog.dismiss();
        }
    }
}
