/*
 * Timer task that raises overlayShown and then calls showOverlay(-1L, "") only while the flag is
 * false, so later runs do nothing until the flag is cleared.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import java.util.TimerTask;

class HideControlsTask extends TimerTask {
    final MultiPlayRemoteController controller;

    HideControlsTask(MultiPlayRemoteController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (!this.controller.overlayShown) {
            this.controller.overlayShown = true;
            this.controller.showOverlay(-1L, "");
        }
    }
}
