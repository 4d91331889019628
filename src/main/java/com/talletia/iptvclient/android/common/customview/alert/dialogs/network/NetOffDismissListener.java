/*
 * Relays the AlertDialog's dismiss event to the NetOffHintDialog's dismissCallback, reading the
 * field at dismiss time, so every dismissal notifies the callback if one is set.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.network;

import android.content.DialogInterface;

class NetOffDismissListener implements DialogInterface.OnDismissListener
{
    final NetOffHintDialog dialog;
    NetOffDismissListener(NetOffHintDialog dialog) {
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
