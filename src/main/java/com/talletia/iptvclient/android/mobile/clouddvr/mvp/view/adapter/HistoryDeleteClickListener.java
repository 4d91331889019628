/*
 * Click listener attached to a history row's edit area. It reports onEditClick for the position
 * captured at bind time, but only outside edit mode, with a listener set, and when
 * isOperateTooFrequent() is false.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.view.View;

import com.talletia.iptvclient.android.common.util.NetworkUtil;

class HistoryDeleteClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final int position;
    HistoryDeleteClickListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (!NetworkUtil.isOperateTooFrequent() && !adapter.editMode && adapter.listener != null) {
            adapter.listener.onEditClick(position);
        }
    }
}
