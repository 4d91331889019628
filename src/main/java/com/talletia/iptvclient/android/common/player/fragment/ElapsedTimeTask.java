/*
 * Adds one to the fragment's elapsedSeconds each time the Timer runs it, so a one-second period
 * counts seconds.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import java.util.TimerTask;

class ElapsedTimeTask extends TimerTask {
    final BasePlayerFragment fragment;

    ElapsedTimeTask(BasePlayerFragment value) {
        this.fragment = value;
    }

    @Override
    public void run() {
        fragment.elapsedSeconds += 1;
    }
}
