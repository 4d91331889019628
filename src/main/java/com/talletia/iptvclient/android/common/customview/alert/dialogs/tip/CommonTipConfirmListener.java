/*
 * Handles the confirm button by dismissing the stored dialog, if any, and then calling onConfirm;
 * with no callback the click is ignored and the dialog stays up.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.tip;

import android.view.View;

class CommonTipConfirmListener implements View.OnClickListener
{
    final CommonTipDialog dialog;
    CommonTipConfirmListener(CommonTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if (dialog.callback != null)
        {
            if (dialog.dialog != null)
            {
                dialog.dialog.dismiss();
            }
            dialog.callback.onConfirm();
        }
    }
}
