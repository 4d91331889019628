/*
 * Writes the current time, as HH:mm, to the player's clock text. Unless the user has paused and
 * the video is not playing, it then refreshes the time display (only when isTs) and the progress
 * display.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import java.text.SimpleDateFormat;
import java.util.Date;

class ClockUpdateTask implements Runnable {
    final ControlTimerTask host;

    ClockUpdateTask(ControlTimerTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        String currentTime = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));
        host.player.updateClock(currentTime);
        // While paused by the user only the clock advances; time and progress stay frozen.
        if (host.player.pausedByUser && !host.player.videoPlayer.isPlaying()) {
            return;
        }
        if (host.player.isTs) {
            ControlPlayerFragment.updateTimeDisplay(host.player);
        }
        ControlPlayerFragment.updateProgressDisplay(host.player);
    }
}
