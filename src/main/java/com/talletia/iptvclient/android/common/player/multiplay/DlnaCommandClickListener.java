/*
 * Click listener that sends the fixed key code 0x100A to DlnaManager's singleton on each click;
 * neither the clicked view nor the controller changes the command.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import android.view.View;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class DlnaCommandClickListener implements View.OnClickListener {
    final MultiPlayRemoteController controller;

    DlnaCommandClickListener(MultiPlayRemoteController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        DlnaManager.getInstance().sendKeyCode(0x100A);
    }
}
