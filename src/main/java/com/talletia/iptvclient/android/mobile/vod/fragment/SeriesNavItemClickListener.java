/*
 * Handles taps on the page navigation strip of the series episode fragment: it switches the
 * current page, refreshes the strip and notifies the episode listener.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.video.androidsdk.log.LogEx;

import it.sephiroth.android.library.widget.AdapterView;

class SeriesNavItemClickListener
    implements it.sephiroth.android.library.widget.AdapterView.OnItemClickListener
{

    SeriesNavItemClickListener(DetailSeriesEposideFragment detailseriesepofragment)
    {
        fragment = detailseriesepofragment;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Repeated taps in quick succession are ignored through isFastDoubleClick.
        if(!fragment.isFastDoubleClick())
        {
            fragment.curNavPosition = i;
            LogEx.d(DetailSeriesEposideFragment.TAG, (new StringBuilder()).append("mCurNavPosition = ").append(fragment.curNavPosition).toString());
            fragment.navAdapter.refresh();
            if(fragment.episodeListener != null)
                fragment.episodeListener.onNavSelected(fragment.curNavPosition, Boolean.valueOf(false));
        }
    }

    final DetailSeriesEposideFragment fragment;
}
