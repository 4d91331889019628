/*
 * Switches DetailRecommendFragment_HD to recommendation tab 0 on each click, through the fragment
 * stored at construction; nothing from the clicked view is used.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class RecommendActorTabClickListener
    implements android.view.View.OnClickListener
{

    RecommendActorTabClickListener(DetailRecommendFragment_HD detailrecommendfragment_hd)
    {
        hd = detailrecommendfragment_hd;
    }

    public void onClick(View view)
    {
        // Index 0 is the slot RecommendActorCallback fills.
        hd.showRecommendTab(0);
    }

    final DetailRecommendFragment_HD hd;
}
