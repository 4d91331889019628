/*
 * Handles the cancel button by dismissing the dialog first and then calling onCancel; dismiss()
 * does not fire the cancel listener, so onCancel runs once. With no callback, the click is
 * ignored.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.tip;

import android.view.View;

class CommonTipCancelClickListener implements View.OnClickListener
{
    final CommonTipDialog dialog;
    CommonTipCancelClickListener(CommonTipDialog dialog) {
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
            dialog.callback.onCancel();
        }
    }
}
