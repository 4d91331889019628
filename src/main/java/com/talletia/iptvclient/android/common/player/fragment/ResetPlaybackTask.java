/*
 * Tears down playback and resets the fragment, but only while it is neither released nor stopped
 * and the session is active.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.PlaySessionManager;

class ResetPlaybackTask implements Runnable {
    final PlayerFragment playerFragment;

    ResetPlaybackTask(PlayerFragment owner) {
        playerFragment = owner;
    }

    @Override
    public void run() {
        if (playerFragment.released || playerFragment.stopped || !PlaySessionManager.getInstance().isActive()) {
            return;
        }
        if (playerFragment.isPrimaryPlaying()) {
            playerFragment.stopPrimaryPlay();
        }
        if (playerFragment.isSecondaryPlaying()) {
            playerFragment.stopSecondaryPlay();
        }
        // The session is marked inactive before resetPlayback, so the guarded play tasks that run
        // while it stays inactive return without playing.
        if (PlaySessionManager.getInstance().isActive()) {
            PlaySessionManager.getInstance().setActive(false);
        }
        playerFragment.resetPlayback();
    }
}
