/*
 * Handles a rate picked in the popup: it closes the popup, updates the label, records the previous
 * and current rate, and notifies any rate listener. It then either restarts playback or switches
 * the rate.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.player.VideoSelectPopup;

class ChannelSwitchCallback implements VideoSelectPopup.OnRateSelectListener {
    final PlayerFragment playerFragment;

    ChannelSwitchCallback(PlayerFragment owner) {
        playerFragment = owner;
    }

    @Override
    public void onRateSelected(String newRate) {
        playerFragment.rateSelectPopup.dismiss();
        playerFragment.updateRateLabel(newRate);

        playerFragment.previousRate = playerFragment.currentRate;
        playerFragment.currentRate = newRate;
        if (null != playerFragment.rateChangeListener) {
            playerFragment.rateChangeListener.onRateChanged(playerFragment.currentRate);
        }

        // Leaving rate "5" while playback has started restarts playback and sets
        // rateRestartPending, instead of calling switchRate.
        if ("5".equals(playerFragment.previousRate)
                && playerFragment.isPlaybackStarted()) {
            playerFragment.restartPlayback(true);
            playerFragment.rateRestartPending = true;
        } else {
            playerFragment.switchRate(playerFragment.currentRate);
        }
    }
}
