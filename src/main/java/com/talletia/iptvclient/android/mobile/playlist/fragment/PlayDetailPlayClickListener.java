/*
 * Forwards a click on its view to PlayDetailFragment.onPlayClicked and keeps no state of its own.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.view.View;

class PlayDetailPlayClickListener implements android.view.View.OnClickListener {
    final PlayDetailFragment fragment;

    PlayDetailPlayClickListener(PlayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onPlayClicked();
    }
}
