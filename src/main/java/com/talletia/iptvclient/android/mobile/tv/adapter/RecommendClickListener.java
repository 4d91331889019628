/*
 * Forwards a tap on a recommendation row to the adapter's item click listener with the row's bound
 * position. The tap is dropped when NetworkUtil.isOperateTooFrequent() returns true or no listener
 * is set.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

import android.view.View;

import com.talletia.iptvclient.android.common.util.NetworkUtil;

class RecommendClickListener implements View.OnClickListener {
    final int position;
    final RecommendAdapter adapter;

    RecommendClickListener(RecommendAdapter adapter, int position){
        this.adapter=adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(!NetworkUtil.isOperateTooFrequent() && adapter.itemClickListener!=null){
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
