/*
 * One object serves the info page's callbacks and the episode list's selection listener, holding
 * the series page, its info fragment and, once attached, the episode list fragment. Both selection
 * paths turn a choice into a 1-based episode number and play it through info.playEpisode. Opening
 * multi-screen closes the owner's player. attachEpisodeFragment must run before a list-cell
 * selection arrives, because that path reads episodeFragment without a null check.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;

/**
 * Joins the series information page and its episode list to the series page: a chosen episode
 * is played in the page's player.
 */
class SeriesInfoCallback implements DetailSeriesInfoFragment.EpisodeCallback, DetailSeriesInfoFragment.ClickCallback,
        DetailSeriesInfoFragment.MultiScreenCallback, DetailSeriesEposideFragment.OnEpisodeSelectListener {

    final DetailSeriesFragment owner;
    final DetailSeriesInfoFragment info;
    DetailSeriesEposideFragment episodeFragment;

    SeriesInfoCallback(DetailSeriesFragment owner, DetailSeriesInfoFragment info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void attachEpisodeFragment(DetailSeriesEposideFragment fragment) {
        episodeFragment = fragment;
    }

    @Override
    public void onEpisodeSelected(int navIndex, String mediaCode) {
        // Looks for the episode whose program code equals mediaCode; a match at index 2 plays
        // episode 3, and no match plays nothing.
        for (int i = 0; i < owner.episodes.size(); i++) {
            if (TextUtils.equals(owner.episodes.get(i).getProgramCode(), mediaCode)) {
                info.playEpisode(i + 1);
                return;
            }
        }
    }

    /** An episode of the list page: page navPosition, cell position. */
    @Override
    public void onEpisodeSelected(int navPosition, int position) {
        // Example: with pageSize 30, navPosition 1 and position 4 give 1 * 30 + 4 + 1 = 35.
        int episode = navPosition * episodeFragment.pageSize + position + 1;
        info.curNavPosition = navPosition;
        info.playEpisode(episode);
        episodeFragment.pop();
    }

    @Override
    public void onNavSelected(int navPosition, Boolean fromUser) {
        if (episodeFragment != null) {
            episodeFragment.showPage();
        }
    }

    @Override
    public void onMultiScreenOpened() {
        LogEx.d(DetailSeriesFragment.TAG, "multi-screen opened from " + owner.programCode);
        owner.closePlayer();
    }
}
