/*
 * Plays a URL when the task runs, but only while the fragment is neither released nor stopped and
 * the play session is active. Otherwise the run does nothing.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.PlaySessionManager;

class DelayedPlayUrlTask implements Runnable {
    final PlayerFragment playerFragment;
    final String url;

    DelayedPlayUrlTask(PlayerFragment owner, String targetUrl) {
        playerFragment = owner;
        url = targetUrl;
    }

    @Override
    public void run() {
        if (!playerFragment.released && !playerFragment.stopped && PlaySessionManager.getInstance().isActive()) {
            // A playing secondary player is stopped first. Otherwise the primary is prepared if it
            // is not yet playing.
            if (playerFragment.isSecondaryPlaying()) {
                playerFragment.stopSecondaryPlay();
                playerFragment.playDelayedUrl(url);
            } else {
                if (!playerFragment.isPrimaryPlaying()) {
                    playerFragment.preparePrimaryPlay();
                }
                playerFragment.playDelayedUrl(url);
            }
            playerFragment.refreshControls();
            playerFragment.hideLoading();
        }
    }
}
