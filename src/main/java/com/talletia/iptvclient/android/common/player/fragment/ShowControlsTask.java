/*
 * Shows the fragment's controls when run, so the call can be posted and run later.
 */
package com.talletia.iptvclient.android.common.player.fragment;

class ShowControlsTask implements Runnable {
    final PlayerFragment playerFragment;

    ShowControlsTask(PlayerFragment owner) {
        playerFragment = owner;
    }

    @Override
    public void run() {
        playerFragment.showControls();
    }
}
