/*
 * Logs a click and forwards it to PlayDetailFragment.startPlay, an entry point separate from
 * onPlayClicked.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.view.View;

import com.video.androidsdk.log.LogEx;

class PlayDetailStartPlayClickListener implements android.view.View.OnClickListener {
    final PlayDetailFragment fragment;

    PlayDetailStartPlayClickListener(PlayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LogEx.d("DetailMovieFragment", "startPlay mingvewPlay startPlay()");
        fragment.startPlay();
    }
}
