/*
 * Handles a click on the retry row by calling the retry listener and then dismissing the dialog;
 * with no retry listener the click does nothing and the dialog stays open.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.network;

import android.view.View;

class NetOffReplayListener implements View.OnClickListener
{
    final NetOffHintDialog dialog;
    NetOffReplayListener(NetOffHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if (dialog.retryListener != null)
        {
            dialog.retryListener.onRetry();
            dialog.dialog.dismiss();
        }
    }
}
