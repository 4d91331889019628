/*
 * When run, sets the player's resumeReady flag to true and does nothing else.
 */
package com.talletia.iptvclient.android.common.player.fragment;

class SinglePlayerResumeFlagRunnable implements Runnable {
    final  SinglePlayerFragment player;

    SinglePlayerResumeFlagRunnable(SinglePlayerFragment player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.resumeReady = true;

    }
}
