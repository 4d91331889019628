/*
 * Preview button handler with the same four guards as the play button, ending in the same
 * playerView.startPlay call; a tap that fails any guard is ignored.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {
    final DetailMovieInfoFragment fragment;

    PreviewClickListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.vodBean != null && !this.fragment.isRestricted() && this.fragment.canOperate && this.fragment.playerView != null) {
            this.fragment.playerView.startPlay();
        }
    }
}
