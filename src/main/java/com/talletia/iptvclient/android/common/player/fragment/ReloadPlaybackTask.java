/*
 * Stops and then starts playback on the fragment, in that order, without checking the released,
 * stopped or session state.
 */
package com.talletia.iptvclient.android.common.player.fragment;

class ReloadPlaybackTask implements Runnable {
    final PlayerFragment playerFragment;

    ReloadPlaybackTask(PlayerFragment owner) {
        playerFragment = owner;
    }

    @Override
    public void run() {
        playerFragment.stopPlayback();
        playerFragment.startPlayback();
    }
}
