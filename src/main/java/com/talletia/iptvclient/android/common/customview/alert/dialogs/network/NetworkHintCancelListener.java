/*
 * Handles the cancel button by calling onCancel first and then dismissing the dialog, which also
 * fires the dismiss callback; with no listener the click is ignored.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.network;

import android.view.View;

class NetworkHintCancelListener implements View.OnClickListener
{
    final NetworkHintDialog dialog;
    NetworkHintCancelListener(NetworkHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if (dialog.listener != null)
        {
            dialog.listener.onCancel();
            dialog.dialog.dismiss();
        }
    }
}
