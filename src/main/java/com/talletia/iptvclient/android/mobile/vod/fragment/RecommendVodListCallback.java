/*
 * Delivers the general VOD recommendation list to the HD recommendation fragment as list index 2,
 * then hides the host activity's loading indicator.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.CollaborateRankManager;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

import java.util.ArrayList;

class RecommendVodListCallback
    implements CollaborateRankManager.OnListLoadedListener
{

    RecommendVodListCallback(DetailRecommendFragment_HD detailrecommendfragment_hd)
    {
        hd = detailrecommendfragment_hd;
    }

    public void onListLoaded(ArrayList<ProgramBean> arraylist)
    {
        // A null list is skipped, yet hideLoading runs on every call, so the loading indicator
        // never stays up after this result.
        if(arraylist != null)
        {
            hd.updateRecommendList(2, arraylist);
            LogEx.d("DetailRecommendFragment_HD", (new StringBuilder()).append("queryRecommendVod vodList.size = ").append(arraylist.size()).toString());
        }
        hd.activity.hideLoading();
    }

    final DetailRecommendFragment_HD hd;
}
