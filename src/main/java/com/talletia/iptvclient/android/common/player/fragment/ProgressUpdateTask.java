/*
 * Holds a progress and a total captured at construction and, when run, passes them to the owner's
 * fragment through updateProgress.
 */
package com.talletia.iptvclient.android.common.player.fragment;

class ProgressUpdateTask implements Runnable {
    final ProgressController owner;
    final int progress;
    final int total;

    ProgressUpdateTask(ProgressController owner, int progress, int total) {
        this.owner = owner;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void run() {
        owner.fragment.updateProgress(progress, total);
    }
}
