/*
 * Checkbox listener for HistoryAdapter's select box. It reports each checked change to the
 * adapter's listener as onItemChecked, with the position captured at bind time, and does nothing
 * when no listener is set.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.widget.CompoundButton;

class SelectCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final HistoryAdapter adapter;
    final int position;
    SelectCheckedChangeListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.listener != null) {
            adapter.listener.onItemChecked(position, isChecked);
        }
    }
}
