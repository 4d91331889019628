/*
 * Calls switchTab(0) on tap, but only once vodBean has loaded; TabSecondClickListener passes index
 * 2 instead.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class TabFirstClickListener implements View.OnClickListener {
    private final DetailSeriesInfoFragment fragment;

    TabFirstClickListener(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.vodBean == null) {
            return;
        }
        fragment.switchTab(0);
    }
}
