/*
 * Switches DetailRecommendFragment_HD to recommendation tab 2 on each click, through the fragment
 * stored at construction; nothing from the clicked view is used.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class RecommendLikeTabClickListener
    implements android.view.View.OnClickListener
{

    RecommendLikeTabClickListener(DetailRecommendFragment_HD detailrecommendfragment_hd)
    {
        hd = detailrecommendfragment_hd;
    }

    public void onClick(View view)
    {
        // Index 2 is the slot RecommendVodListCallback fills.
        hd.showRecommendTab(2);
    }

    final DetailRecommendFragment_HD hd;
}
