/*
 * Switches the detail fragment to tab index 2 through the static DetailMovieInfoFragment.switchTab
 * helper.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class SwitchTabClickListener implements View.OnClickListener {
    final DetailMovieInfoFragment fragment;

    SwitchTabClickListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DetailMovieInfoFragment.switchTab(this.fragment, 2);
    }
}
