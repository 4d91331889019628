/*
 * Click listener that asks the series episode fragment to expand its episode list, whatever view
 * was clicked.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class SeriesEpisodeClickListener
    implements android.view.View.OnClickListener
{

    SeriesEpisodeClickListener(DetailSeriesEposideFragment detailseriesepofragment)
    {
        fragment = detailseriesepofragment;
    }

    public void onClick(View view)
    {
        fragment.expandEpisodes();
    }

    final DetailSeriesEposideFragment fragment;
}
