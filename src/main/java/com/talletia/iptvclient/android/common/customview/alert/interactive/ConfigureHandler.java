/*
 * When message 0 arrives, shows the dialog's popup window centred over its anchor view and then
 * notifies the dialog. DelayedShowThread posts that message, so the window is shown on this
 * handler's looper thread.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

class ConfigureHandler extends Handler {
    ConfigureHandler(KeyboardUtil dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch(msg.what) {
            case 0:
                // Without an anchor view nothing is shown and onPopupShown is not called.
                if (dialog.anchorView != null) {
                    dialog.popupWindow.showAtLocation(dialog.anchorView, Gravity.CENTER, 0, 0);
                    dialog.onPopupShown();
                }
            default:
                break;
        }
    }

    private final KeyboardUtil dialog;
}
