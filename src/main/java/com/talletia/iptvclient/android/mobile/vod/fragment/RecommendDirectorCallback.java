/*
 * Delivers the director-based recommendation list to the HD recommendation fragment as list index
 * 1, then hides the host activity's loading indicator.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.CollaborateRankManager;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

import java.util.ArrayList;

class RecommendDirectorCallback
    implements CollaborateRankManager.OnListLoadedListener
{

    RecommendDirectorCallback(DetailRecommendFragment_HD detailrecommendfragment_hd)
    {
        hd = detailrecommendfragment_hd;
    }

    public void onListLoaded(ArrayList<ProgramBean> arraylist)
    {
        // With a null list nothing is updated or logged, but hideLoading below still runs, so the
        // spinner is always cleared.
        if(arraylist != null)
        {
            hd.updateRecommendList(1, arraylist);
            LogEx.d("DetailRecommendFragment_HD", (new StringBuilder()).append("queryRecommendVodByDirector vodList.size = ").append(arraylist.size()).toString());
        }
        hd.activity.hideLoading();
    }

    final DetailRecommendFragment_HD hd;
}
