package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

/**
 * Back on the "view more" page leaves it.
 */
class ViewMoreBackClickListener implements View.OnClickListener {
    final ViewMoreVideosFragment fragment;

    ViewMoreBackClickListener(ViewMoreVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
