package com.talletia.iptvclient.android.mobile.remote.fragment;

import android.os.Handler;
import android.os.Looper;

/**
 * Follows the box's playback in the background while a page other than the play-control page is
 * shown (when the switch is on): every few seconds the box's state is asked and shown as the hint.
 */
class RemotePageHelper {
    static final long PERIOD = 5000;
    final RemoteControlFragment fragment;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable task = new AutoPlayTask(this);
    boolean onTop;
    boolean running;

    RemotePageHelper(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    boolean isEnabled() {
        return fragment.remoteManager != null && fragment.remoteManager.isSwitchOn();
    }

    void setOnTop(boolean onTop) {
        this.onTop = onTop;
    }

    void startAutoPlay() {
        handler.removeCallbacks(task);
        running = isEnabled();
        if (running) {
            handler.post(task);
        }
    }

    void stopAutoPlay() {
        running = false;
        handler.removeCallbacks(task);
    }
}
