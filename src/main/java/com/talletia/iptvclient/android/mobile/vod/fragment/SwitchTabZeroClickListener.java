/*
 * Switches the detail fragment to tab index 0 through the same static switchTab helper that is
 * used for tab 2.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class SwitchTabZeroClickListener implements View.OnClickListener {
    final DetailMovieInfoFragment fragment;

    SwitchTabZeroClickListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DetailMovieInfoFragment.switchTab(this.fragment, 0);
    }
}
