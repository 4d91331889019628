/*
 * If the fragment is not released or stopped and the session is active, it stops the secondary
 * player, restarts play, refreshes the controls and hides loading. Otherwise the run does nothing.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.PlaySessionManager;

class ReplayPlaybackTask implements Runnable {
    final PlayerFragment playerFragment;

    ReplayPlaybackTask(PlayerFragment owner) {
        playerFragment = owner;
    }

    @Override
    public void run() {
        if (!playerFragment.released && !playerFragment.stopped && PlaySessionManager.getInstance().isActive()) {
            playerFragment.stopSecondaryPlay();
            playerFragment.restartPlay();
            playerFragment.refreshControls();
            playerFragment.hideLoading();
        }
    }
}
