/*
 * Handles selection of an episode group. It records the position, shows it as a 1-based page, then
 * rebuilds the visible episode slice for that group and gives it to the episode adapter.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

class SeriesEpisodeItemClickListener implements AdapterView.OnItemClickListener {
    final SeriesDetailDownloadFragment fragment;
    
    SeriesEpisodeItemClickListener(SeriesDetailDownloadFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l)
    {
        fragment.selectedPosition = position;
        if (fragment.pageIndicator != null)
        {
            // Position 0 is shown as page 1.
            fragment.pageIndicator.setPage(fragment.selectedPosition + 1);
        }
        fragment.groupAdapter.notifyChanged();
        // Runs after selectedPosition has been updated, so the slice comes from the newly chosen
        // group, using allEpisodes and pageSize.
        fragment.episodeList = fragment.setSelectedEpisode(fragment.selectedPosition, fragment.allEpisodes, fragment.pageSize);
        fragment.episodeAdapter.setData(fragment.episodeList);
        fragment.episodeAdapter.notifyChanged();
    }
}
