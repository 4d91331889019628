/*
 * Timer task that posts a ClockUpdateTask to the player's UI handler on each tick, so the clock
 * update runs on that handler's thread.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import java.util.TimerTask;

class ControlTimerTask extends TimerTask {
    final  ControlPlayerFragment player;

    ControlTimerTask(ControlPlayerFragment player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.uiHandler.post(new ClockUpdateTask(this));
    }
}
