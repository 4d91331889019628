/*
 * Handles a tap on a history row's body. In edit mode it flips the row's checkbox, which then
 * fires the box's change listener. Otherwise it reports onBodyClick for the bound position, but
 * only when a listener is set and NetworkUtil.isOperateTooFrequent() returns false. The frequency
 * check is skipped in edit mode.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.view.View;

import com.talletia.iptvclient.android.common.util.NetworkUtil;

class HistoryBodyClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final HistoryAdapter.HistoryViewHolder holder;
    final int position;
    HistoryBodyClickListener(HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.editMode) {
            boolean checked = holder.selectBox.isChecked();
            holder.selectBox.setChecked(!checked);
        } else if (!NetworkUtil.isOperateTooFrequent() && adapter.listener != null) {
            adapter.listener.onBodyClick(position);
        }
    }
}
