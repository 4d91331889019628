/*
 * Passes a tapped program to the fragment's clickListener. Each instance is bound to one row's
 * holder and its ChannelDetail.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;

class VodItemClickListener implements View.OnClickListener {
    final SearchPlayVodFragment.VodHolder holder;
    final ChannelDetail channelDetail;

    VodItemClickListener(SearchPlayVodFragment.VodHolder vodHolder, ChannelDetail channelDetail) {
        this.holder = vodHolder;
        this.channelDetail = channelDetail;
    }

    @Override
    public void onClick(View v) {
        // The click goes through only when three things hold: isRapidClick with 500 returns false,
        // the detail's getPosterUrl value is "1", and a clickListener is set.
        if (!SearchPlayVodFragment.isRapidClick(holder.fragment, 500) && TextUtils.equals(channelDetail.getPosterUrl(), "1") && holder.fragment.clickListener != null) {
            holder.fragment.clickListener.onProgramClick(channelDetail);
        }
    }
}
