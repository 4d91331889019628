/*
 * Click listener attached to a history row's delete area. It reports onDeleteClick for the bound
 * position only outside edit mode, with a listener set, and when isOperateTooFrequent() returns
 * false.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.view.View;

import com.talletia.iptvclient.android.common.util.NetworkUtil;

class HistoryItemClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final int position;
    HistoryItemClickListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (!NetworkUtil.isOperateTooFrequent() && !adapter.editMode && adapter.listener != null) {
            adapter.listener.onDeleteClick(position);
        }
    }
}
