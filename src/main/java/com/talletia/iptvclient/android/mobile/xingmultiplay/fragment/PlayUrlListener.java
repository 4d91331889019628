/*
 * Applies a bitrate choice from the rate popup. It closes the popup, shows the chosen rate and
 * records the previous and current rates, then either switches rate or stops the push first.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.common.player.VideoSelectPopup;

class PlayUrlListener implements VideoSelectPopup.OnRateSelectListener {
    PlayUrlListener(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRateSelected(String rate) {
    	fragment.ratePopup.dismiss();
        fragment.showSelectedRate(rate);
        // The order matters: previousRate must take the old currentRate before currentRate is
        // overwritten.
        fragment.previousRate = fragment.currentRate;
        fragment.currentRate = rate;
        // Leaving rate "5" while pushing stops the push first
        if ("5".equals(fragment.previousRate) && fragment.isPushing()) {
        	fragment.stopPush(true);
            // On this path switchRate is not called; rateSwitchPending records that a switch to
            // currentRate is still owed.
            fragment.rateSwitchPending = true;
            return;
        } else {
        	fragment.switchRate(fragment.currentRate);
            return;
        }
    }
    final XingSinglePlayerFragment  fragment;
}
