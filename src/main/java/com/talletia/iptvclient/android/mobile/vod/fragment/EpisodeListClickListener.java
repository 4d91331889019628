/*
 * Opens the episode picker for the current series. It packs the nav titles, child list, total
 * episode count and current page and grid positions into a Bundle, wires the owner's episode
 * callback to the new fragment and then starts it.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * 选集
 */
class EpisodeListClickListener implements View.OnClickListener
{
    final DetailSeriesInfoFragment owner;

    EpisodeListClickListener(DetailSeriesInfoFragment fragment) {
      owner = fragment;
    }
    @Override
    public void onClick(View v)
    {
        // The bean check comes first because its series number is read below; a busy owner also
        // drops the tap.
        if (owner.seriesBean == null)
        {
            return;
        }
        if(owner.isBusy())
        {
        	return;
        }

        DetailSeriesEposideFragment detailSeriesEposideFragment = new DetailSeriesEposideFragment();

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("EpisodeNavList", owner.episodeNavList);
        bundle.putStringArrayList("SeriesChildList", owner.seriesChildList);
        // Integer.valueOf throws NumberFormatException if the series number string is not a valid
        // integer, and nothing here catches it.
        bundle.putInt("AllSeriesNum", Integer.valueOf(owner.seriesBean.getSeriesnum()));
        // This writes the owner's curNavPosition as a side effect, computed from navIndex + 1,
        // before passing it on.
        owner.curNavPosition = owner.getScreenPage(owner.navIndex + 1);
        bundle.putInt("ICurNavPosition", owner.curNavPosition);
        bundle.putInt("ICurGVewPosition", owner.getGridPosition(owner.navIndex));
        detailSeriesEposideFragment.setArguments(bundle);
        if (owner.episodeCallback != null)
        {
            // The episodeCallback object must also implement OnEpisodeSelectListener for this cast
            // to succeed.
            detailSeriesEposideFragment.setOnEpisodeSelectListener((DetailSeriesEposideFragment.OnEpisodeSelectListener) owner.episodeCallback);
            owner.episodeCallback.attachEpisodeFragment(detailSeriesEposideFragment);
        }
        owner.start(detailSeriesEposideFragment);
    }
};
