/*
 * Fills tab 1 of the series fragment's recommendation adapter with the loaded list and records the
 * first program's id in slot 1 of recommendProgramIds.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.common.function.session.CollaborateRankManager;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

import java.util.ArrayList;

class SeriesSecondListCallback
    implements CollaborateRankManager.OnListLoadedListener
{

    SeriesSecondListCallback(DetailSeriesFragment detailseriesfragment)
    {
        fragment = detailseriesfragment;
    }

    public void onListLoaded(ArrayList<ProgramBean> arraylist)
    {
        // Skipped when the list is null or the adapter is missing. set(1, …) needs
        // recommendProgramIds to hold at least two elements already.
        if(arraylist != null && fragment.recommendAdapter != null)
        {
            fragment.recommendAdapter.setTabData(1, arraylist);
            if(arraylist.size() > 0)
                fragment.recommendProgramIds.set(1, arraylist.get(0).getProgramId());
        }
    }

    final DetailSeriesFragment fragment;
}
