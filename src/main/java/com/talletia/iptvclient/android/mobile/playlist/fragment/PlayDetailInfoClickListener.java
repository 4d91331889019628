/*
 * Forwards a click on its view to PlayDetailFragment.onInfoClicked and keeps no state of its own.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.view.View;

class PlayDetailInfoClickListener implements android.view.View.OnClickListener {
    final PlayDetailFragment fragment;

    PlayDetailInfoClickListener(PlayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onInfoClicked();
    }
}
