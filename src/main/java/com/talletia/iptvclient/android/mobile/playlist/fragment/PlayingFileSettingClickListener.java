/*
 * Click handler that closes the setting fragment's popup through dismissPopup, whichever view was
 * clicked.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.view.View;

class PlayingFileSettingClickListener implements View.OnClickListener {
    final PlayingFileSettingFragment fragment;

    PlayingFileSettingClickListener(PlayingFileSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissPopup();//关闭弹框
    }
}
