/*
 * Switches the info fragment to tab index 1 on any click, whichever view carries this listener.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class DetailMovieInfoTabClickListener implements View.OnClickListener {
    final DetailMovieInfoFragment fragment;

    DetailMovieInfoTabClickListener(DetailMovieInfoFragment detailMovieInfoFragment) {
        this.fragment = detailMovieInfoFragment;
    }

    @Override
    public void onClick(View v) {
        DetailMovieInfoFragment.switchTab(this.fragment, 1);
    }
}
