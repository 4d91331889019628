/*
 * When run, starts the TS path via startTsPlayback while playbackReady is false, and startPlayback
 * otherwise. Any Throwable from either is printed and does not leave run().
 */
package com.talletia.iptvclient.android.common.player.fragment;

class DeferredActionTask implements Runnable {
    final ControlPlayerFragment fragment;

    DeferredActionTask(ControlPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (!fragment.playbackReady) {
                fragment.startTsPlayback();
            } else {
                fragment.startPlayback();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
