/*
 * Calls switchTab(2) on tap once vodBean has loaded; taps that come earlier are dropped.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class TabSecondClickListener implements View.OnClickListener {
    private final DetailSeriesInfoFragment fragment;

    TabSecondClickListener(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.vodBean == null) {
            return;
        }
        fragment.switchTab(2);
    }
}
