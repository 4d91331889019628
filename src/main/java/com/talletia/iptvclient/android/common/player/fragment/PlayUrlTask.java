/*
 * When run, and only if the fragment is neither released nor stopped and the session is active, it
 * stops the primary player if playing and always stops the secondary. It then plays the URL and
 * hides loading.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.PlaySessionManager;

class PlayUrlTask implements Runnable {
    final PlayerFragment playerFragment;
    final String url;

    PlayUrlTask(PlayerFragment owner, String targetUrl) {
        playerFragment = owner;
        url = targetUrl;
    }

    @Override
    public void run() {
        if (!playerFragment.released && !playerFragment.stopped && PlaySessionManager.getInstance().isActive()) {
            if (playerFragment.isPrimaryPlaying()) {
                playerFragment.stopPrimaryPlay();
            }
            playerFragment.stopSecondaryPlay();
            playerFragment.playUrl(url);
            playerFragment.hideLoading();
        }
    }
}
