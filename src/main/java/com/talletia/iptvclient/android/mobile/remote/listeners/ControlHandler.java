/*
 * Handler for the remote play control layout that dispatches on the message code and reads the
 * layout's fields directly. Code 2 forms a polling loop: each message refreshes progress and posts
 * another code 2 after 2000 ms, so a single send keeps the loop running until it is removed.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ControlHandler extends Handler {
    final RemotePlayControlLayout layout;

    ControlHandler(RemotePlayControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 2: 刷新进度，每2000毫秒重复一次
            case 2:
                layout.refreshProgress();
                layout.handler.sendEmptyMessageDelayed(2, 2000L);
                break;
            // Code 3 hides the control panel, shows the idle view, clears the hint and resets the
            // layout's state, then breaks the code 2 loop by removing its pending message.
            case 3:
                if (layout.controlPanel.getVisibility() == View.VISIBLE) {
                    layout.controlPanel.setVisibility(View.GONE);
                }
                if (layout.idleView.getVisibility() == View.GONE) {
                    layout.idleView.setVisibility(View.VISIBLE);
                }
                layout.remoteFragment.setHint(false,"");
                layout.setControlsShown(true);
                layout.setPlayingState(false);
                if (layout.handler.hasMessages(2)) {
                    layout.handler.removeMessages(2);
                }
                break;
        }
    }
}
