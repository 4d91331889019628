/*
 * Plays episode 1 of the owner's series when tapped, and does nothing until the series bean has
 * loaded.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

/**
 * 播放第一集
 */
class PlayFirstClickListener implements View.OnClickListener
{
    final DetailSeriesInfoFragment owner;

    PlayFirstClickListener(DetailSeriesInfoFragment fragment) {
      owner = fragment;
    }
    @Override
    public void onClick(View v)
    {
        // 播放第一集
        if (owner.seriesBean != null)
        {
            owner.playEpisode(1);
        }
    }
}
