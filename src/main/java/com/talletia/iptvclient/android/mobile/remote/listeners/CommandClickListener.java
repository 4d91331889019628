/*
 * Click listener that, on any click, asks the DlnaManager singleton to send key code 4100; it
 * ignores which view was clicked.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.view.View;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class CommandClickListener implements View.OnClickListener {
    final RemotePlayControlLayout layout;

    CommandClickListener(RemotePlayControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        DlnaManager.getInstance().sendKeyCode(4100);
    }
}
