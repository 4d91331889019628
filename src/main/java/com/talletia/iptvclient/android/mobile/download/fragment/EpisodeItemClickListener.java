/*
 * Forwards a grid click to DownloadedTVSeriesFragment.onEpisodeClick with only the clicked
 * position; the view and id are dropped.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;
import android.widget.AdapterView;

class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadedTVSeriesFragment fragment;

    EpisodeItemClickListener(DownloadedTVSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onEpisodeClick(position);
    }
}
