/*
 * Fills tab 0 of the series fragment's recommendation adapter with the loaded list and records the
 * first program's id in slot 0 of recommendProgramIds.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.common.function.session.CollaborateRankManager;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

import java.util.ArrayList;

class SeriesFirstListCallback
    implements CollaborateRankManager.OnListLoadedListener
{

    SeriesFirstListCallback(DetailSeriesFragment detailseriesfragment)
    {
        fragment = detailseriesfragment;
    }

    public void onListLoaded(ArrayList<ProgramBean> arraylist)
    {
        // Skipped when the list is null or the adapter does not exist yet. An empty list still
        // reaches the tab, but the stored id is left unchanged.
        if(arraylist != null && fragment.recommendAdapter != null)
        {
            fragment.recommendAdapter.setTabData(0, arraylist);
            if(arraylist.size() > 0)
                fragment.recommendProgramIds.set(0, arraylist.get(0).getProgramId());
        }
    }

    final DetailSeriesFragment fragment;
}
