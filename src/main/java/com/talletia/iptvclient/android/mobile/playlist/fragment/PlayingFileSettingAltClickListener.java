/*
 * Click handler that only closes the setting fragment's popup through dismissPopup. It does the
 * same as PlayingFileSettingClickListener.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.view.View;

class PlayingFileSettingAltClickListener implements View.OnClickListener {
    final PlayingFileSettingFragment fragment;

    PlayingFileSettingAltClickListener(PlayingFileSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissPopup();
    }
}
