/*
 * Sends a play request for the current movie to the PlayerFragment found under the tag
 * "PlayerFragment" in the fragment's manager.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.player.PlayContentEvent;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

class DetailMovieInfoPlayClickListener implements View.OnClickListener {
    final DetailMovieInfoFragment fragment;

    DetailMovieInfoPlayClickListener(DetailMovieInfoFragment detailMovieInfoFragment) {
        this.fragment = detailMovieInfoFragment;
    }

    @Override
    public void onClick(View v) {
        // Taps that isOperateTooFrequent reports as too frequent are dropped.
        if (!NetworkUtil.isOperateTooFrequent()) {
            PlayContentEvent event = new PlayContentEvent();
            // Without a videoDetail the event is still sent, just with no content code or play
            // type.
            if (this.fragment.videoDetail != null) {
                event.setContentCode(this.fragment.videoDetail.getProgramcode());
                event.setPlayType("1");
            }
            PlayerFragment playerFragment = (PlayerFragment) this.fragment.getFragmentManager().findFragmentByTag("PlayerFragment");
            // If no fragment carries that tag, the event is discarded.
            if (playerFragment != null) {
                playerFragment.handlePlayEvent(event);
            }
        }
    }
}
