/*
 * Restarts play after stopping the secondary player, then refreshes the controls and hides
 * loading. All of this is skipped when the fragment is released or stopped, or when the session is
 * inactive.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.PlaySessionManager;

class RestartPlaybackTask implements Runnable {
    final PlayerFragment playerFragment;

    RestartPlaybackTask(PlayerFragment owner) {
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
