/*
 * Receives a loaded program list and reports it to the owner's episode listener as tab 2. It also
 * uses the first program's title as the label at index 2 of the owner's tabTitles. A null list is
 * ignored, and an empty list is reported but leaves the label as it was.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

import java.util.ArrayList;

class SeriesListCallback implements com.talletia.iptvclient.android.common.function.session.CollaborateRankManager.OnListLoadedListener{
	final DetailSeriesFragment owner;

    SeriesListCallback(DetailSeriesFragment fragment) {
      owner = fragment;
    }
	
	@Override
    public void onListLoaded(ArrayList<ProgramBean> beans)
    {
        if (beans != null)
        {
            if (owner.episodeListener != null)
            {
                owner.episodeListener.onTabListLoaded(beans, 2);
            }
            if (beans.size() > 0)
            {
            	// List.set needs tabTitles to already hold at least three entries, or it throws
            	// IndexOutOfBoundsException.
            	owner.tabTitles.set(2, beans.get(0).getTitle());
            }
        }
    }
}
