/*
 * Relays each dismissal of the NetworkHintDialog's AlertDialog, whether from a button or from
 * dismiss(), to its dismissCallback when one is set.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.network;

import android.content.DialogInterface;

class NetworkHintDismissListener implements DialogInterface.OnDismissListener
{
    final NetworkHintDialog dialog;
    NetworkHintDismissListener(NetworkHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        if (dialog.dismissCallback != null)
        {
            dialog.dismissCallback.onDismiss();
        }
    }
}
