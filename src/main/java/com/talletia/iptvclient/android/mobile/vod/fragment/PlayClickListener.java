/*
 * Starts playback from the play button only when vodBean is loaded, the content is not restricted,
 * canOperate is set and a player view exists; otherwise the tap is ignored.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final DetailMovieInfoFragment fragment;

    PlayClickListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.vodBean != null && !this.fragment.isRestricted() && this.fragment.canOperate && this.fragment.playerView != null) {
            this.fragment.playerView.startPlay();
        }
    }
}
