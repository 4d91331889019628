package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

/**
 * Multi-screen button of the channel list: the holding fragment shows its multi-screen header.
 */
class LiveTVMultiScreenClickListener implements View.OnClickListener {
    final LiveTVFragment fragment;

    LiveTVMultiScreenClickListener(LiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showMultiScreen();
    }
}
