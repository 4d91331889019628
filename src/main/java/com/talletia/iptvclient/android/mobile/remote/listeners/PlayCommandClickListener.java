/*
 * Click listener that sends key code 4106 through the DlnaManager singleton on each click, without
 * touching the layout's state.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.view.View;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class PlayCommandClickListener implements View.OnClickListener {

    final RemotePlayControlLayout layout;

    PlayCommandClickListener(RemotePlayControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        DlnaManager.getInstance().sendKeyCode(4106);
    }
}
