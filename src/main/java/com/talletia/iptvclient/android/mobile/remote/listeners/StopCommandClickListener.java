/*
 * Click listener that sends key code 4108 through the DlnaManager singleton on each click, without
 * touching the layout's state.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.view.View;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class StopCommandClickListener implements View.OnClickListener {

    final RemotePlayControlLayout layout;

    StopCommandClickListener(RemotePlayControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        DlnaManager.getInstance().sendKeyCode(4108);
    }
}
