/*
 * Any click calls pop() on the held DetailSeriesEposideFragment; the clicked view is ignored, so
 * one instance can serve several views.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

/** Closes the episode list. */
class SeriesEposideBackClickListener implements View.OnClickListener {
    final DetailSeriesEposideFragment fragment;

    SeriesEposideBackClickListener(DetailSeriesEposideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
