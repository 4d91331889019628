/*
 * Click listener for HistoryAdapter's select area. It flips the row's checkbox, and because the
 * state changes, the box's own change listener then reports the new value.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.view.View;

class SelectToggleClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final HistoryAdapter.HistoryViewHolder holder;
    SelectToggleClickListener(HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        boolean checked = holder.selectBox.isChecked();
        holder.selectBox.setChecked(!checked);
    }
}
