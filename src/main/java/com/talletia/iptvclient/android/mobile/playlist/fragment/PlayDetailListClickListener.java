package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.view.View;

/**
 * The play list button of the player: opens the play list panel (FullScreenPlayListFragment).
 */
class PlayDetailListClickListener implements View.OnClickListener {
    final PlayDetailFragment fragment;

    PlayDetailListClickListener(PlayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPlayList();
    }
}
