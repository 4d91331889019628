package com.talletia.iptvclient.android.common.player.fragment;

/**
 * A Runnable that reaches the fragment through its PlayerHolder and pauses videoView. If videoView
 * is null when it runs, it does nothing.
 */
class PausePlayerRunnable implements Runnable {
    final PlayerHolder holder;

    PausePlayerRunnable(PlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (this.holder.fragment.videoView != null) {
            this.holder.fragment.videoView.pause();
        }
    }
}
