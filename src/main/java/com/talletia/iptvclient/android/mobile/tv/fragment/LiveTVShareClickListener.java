package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

/**
 * Share button of the channel list: lets the user pick the clip length, then share.
 */
class LiveTVShareClickListener implements View.OnClickListener {
    final LiveTVFragment fragment;

    LiveTVShareClickListener(LiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.share(v);
    }
}
