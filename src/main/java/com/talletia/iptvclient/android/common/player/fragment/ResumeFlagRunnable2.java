package com.talletia.iptvclient.android.common.player.fragment;

/**
 * Task that marks the player ready to resume by setting resumeReady.
 */
class ResumeFlagRunnable2 implements Runnable {
    final  SinglePlayerFragment player;

    ResumeFlagRunnable2(SinglePlayerFragment player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.resumeReady = true;

    }
}
