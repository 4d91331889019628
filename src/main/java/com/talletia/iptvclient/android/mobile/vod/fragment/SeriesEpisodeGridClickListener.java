/*
 * Forwards the tapped position unchanged to DetailSeriesFragment.playEpisodeAt, so position 0 is
 * the grid's first cell.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.util.NetworkUtil;

/**
 * A tap on the series page's episode grid plays that episode.
 */
class SeriesEpisodeGridClickListener implements AdapterView.OnItemClickListener {
    final DetailSeriesFragment fragment;

    SeriesEpisodeGridClickListener(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap while NetworkUtil.isOperateTooFrequent() returns true is dropped, not deferred.
        if (!NetworkUtil.isOperateTooFrequent()) {
            fragment.playEpisodeAt(position);
        }
    }
}
