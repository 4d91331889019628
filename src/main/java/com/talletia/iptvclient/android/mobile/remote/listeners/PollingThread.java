/*
 * Background loop that resends one key code through DlnaManager every 500 ms for as long as the
 * layout's polling flag stays true.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class PollingThread extends Thread {

    final RemoteDirectionLayout layout;
    final int keyCode;

    PollingThread(RemoteDirectionLayout layout, int keyCode) {
        this.layout = layout;
        this.keyCode = keyCode;
    }

    @Override
    public void run() {
        while (layout.polling) {
            LogEx.w("RemoteDirectionLayout", "发送了一次请求");
            DlnaManager.getInstance().sendKeyCode(keyCode);
            try {
                // An interrupt during the sleep is only printed. The loop therefore ends only when
                // polling is cleared, which is checked once per pass.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        super.run();
    }
}
