/*
 * Popup window that, when dismissed, unregisters its DLNA event listener, drops its dismiss
 * callback and cancels its timer before doing the normal PopupWindow dismissal.
 */
package com.talletia.iptvclient.android.common.player;

import android.widget.PopupWindow;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

import java.util.Timer;

public class TimedPopupWindow extends PopupWindow
{
    private DismissCallback listener;
    private Timer timer;
    private DlnaManager.DlnaEventListener dlnaListener;

    @Override
    public void dismiss()
    {
        DlnaManager.getInstance().unregisterListener(dlnaListener);
        listener = null;
        if (timer != null) {
            timer.cancel();
            // The timer is cleared after cancelling, so a later dismiss skips the cancel.
            timer = null;
        }
        super.dismiss();
    }

    public interface DismissCallback
    {
    }
}
