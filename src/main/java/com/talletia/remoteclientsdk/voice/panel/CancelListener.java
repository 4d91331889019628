/*
 * Forwards a cancel of the panel's dialog, whether from a touch outside or a cancel call, to the
 * panel's dismissListener when one is set.
 */
package com.talletia.remoteclientsdk.voice.panel;

import android.content.DialogInterface;

// listener内部类的实现放在主类外部
class CancelListener implements DialogInterface.OnCancelListener {
    final AsrPanel panel;

    CancelListener(AsrPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (panel.dismissListener != null) {
            panel.dismissListener.onDismiss();
        }
    }
}
