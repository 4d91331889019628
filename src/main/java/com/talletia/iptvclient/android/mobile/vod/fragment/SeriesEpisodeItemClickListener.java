/*
 * Handles taps on an episode in the paged episode grid. It turns the tapped position into an
 * episode number, and if that number is listed and the user is logged in, it records the
 * selection, refreshes the grid and notifies the episode listener. When the user is logged out, it
 * shows the login dialog instead.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

class SeriesEpisodeItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    SeriesEpisodeItemClickListener(DetailSeriesEposideFragment detailseriesepofragment)
    {
        fragment = detailseriesepofragment;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Index of the tapped episode in episodeNumbers, or -1 when its number is not listed.
        int j = -1;
        // episode number across pages: page index * page size + position + 1
        int k = 1 + i + fragment.curNavPosition * fragment.pageSize;
        // Worked example: with pageSize 30 on the second page (curNavPosition 1), tapping position
        // 4 gives k = 1 + 4 + 30 = 35, which is looked up as the string "35".
        if(fragment.episodeNumbers.contains(String.valueOf(k)))
            j = fragment.episodeNumbers.indexOf(String.valueOf(Integer.valueOf(k)));
        // A fast double click, or an unlisted episode while logged in, does nothing; only being
        // logged out leads to the login dialog.
        if(!fragment.isFastDoubleClick() && j >= 0 && LoginManager.isLoggedIn())
        {
            // Stores the position within the page and the page index, not the absolute number k.
            fragment.curEpisodePosition = i;
            fragment.curEpisodeNavPosition = fragment.curNavPosition;
            if(fragment.episodeAdapter != null)
                fragment.episodeAdapter.refresh();
            if(fragment.episodeListener != null)
                fragment.episodeListener.onEpisodeSelected(fragment.curNavPosition, i);
        } else
        if(!LoginManager.isLoggedIn())
            AlertDialogs.showLoginDialog(fragment.activity, false);
    }

    final DetailSeriesEposideFragment fragment;
}
