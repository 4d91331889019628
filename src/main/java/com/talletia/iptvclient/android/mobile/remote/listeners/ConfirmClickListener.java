/*
 * Handles the confirm button in three exclusive cases. It dismisses the state view if it is
 * showing, shows it when DlnaManager has no current device, and otherwise has the layout send its
 * request and start polling.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.view.View;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

/**
 * 响应确认键
 *
 */
class ConfirmClickListener implements View.OnClickListener {

    final RemoteDirectionLayout layout;

    ConfirmClickListener(RemoteDirectionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.stateView.isShowing()) {
            layout.stateView.hide();
        } else if (DlnaManager.getInstance().getCurrentDevice() == null) {
            layout.stateView.show();
        } else {
            layout.sendRequest();
            layout.startPolling();
        }
    }
}
