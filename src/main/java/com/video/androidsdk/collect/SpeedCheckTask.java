/*
 * Timer task that forwards each tick to its owner's checkNetSpeed on the timer thread.
 */
package com.video.androidsdk.collect;

import java.util.TimerTask;

class SpeedCheckTask extends TimerTask {
    @Override
    public void run() {
        this.owner.checkNetSpeed();
    }

    final NetWorkSpeedUtils owner;

    SpeedCheckTask(NetWorkSpeedUtils owner) {
        this.owner = owner;
    }
}
