/*
 * Dispatches clicks on the movie detail screen by view id: closing the panel, starting login or
 * going back, each handed to the fragment.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;

class DetailMovieClickListener implements View.OnClickListener {
    final DetailMovieFragment fragment;

    DetailMovieClickListener(DetailMovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The play button only logs here; no playback is started from this listener.
            case R.id.imgvew_play:
                LogEx.d("DetailMovieFragment", "startPlay mingvewPlay startPlay()");
                break;
            case R.id.tv_img_close:
            case R.id.img_close:
                fragment.hidePanel();
                fragment.panelShown = false;
                // Both layouts are hidden and refreshState runs only when a player layout exists;
                // the panel flag is cleared and the callback notified either way.
                if (null != fragment.playerLayout) {
                    fragment.infoLayout.setVisibility(View.GONE);
                    fragment.playerLayout.setVisibility(View.GONE);
                    fragment.refreshState();
                }
                if (null != fragment.callback) {
                    fragment.callback.onPanelClosed();
                }
                break;
            case R.id.btn_login:
                fragment.startLogin();
                break;
            case R.id.video_back:
                fragment.onBackClicked();
                break;
            default:
                break;
        }
    }
}
