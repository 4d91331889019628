/*
 * Applies a rate picked in the popup: it closes the popup, shows the rate, and saves the old rate
 * before overwriting the current one.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.player.VideoSelectPopup;

class PlayerSelectCallback implements VideoSelectPopup.OnRateSelectListener {
    final  SinglePlayerFragment player;

    PlayerSelectCallback(SinglePlayerFragment player) {
        this.player = player;
    }

    @Override
    public void onRateSelected(String rate) {
        player.rateSelectPopup.dismiss();
        player.showRate(rate);
        player.lastRate = player.currentRate;
        player.currentRate = rate;
        // Leaving rate "5" reloads playback when canSwitchRate allows it. For example, "5" to "3"
        // reloads, while "3" to "5" calls switchRate.
        if ("5".equals(player.lastRate) && player.canSwitchRate()) {
            player.reloadPlay(true);
            player.rateSwitched = true;
        } else {
            player.switchRate(player.currentRate);
        }
    }
}
