/*
 * Forwards a tap on one search-result card to the fragment's item listener, reaching the fragment
 * through the adapter holder.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;

class SearchVodItemClickListener implements View.OnClickListener {
    final MagazineSearchVodFragment.SearchVodAdapter holder;
    final ChannelDetail item;

    SearchVodItemClickListener(MagazineSearchVodFragment.SearchVodAdapter holder, ChannelDetail item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item is delivered only when isOperateLimited(500) returns false and a listener is
        // registered; otherwise the tap is dropped.
        if (!holder.fragment.isOperateLimited(500) && holder.fragment.listener != null) {
            holder.fragment.listener.onItemSelected(item);
        }
    }
}
