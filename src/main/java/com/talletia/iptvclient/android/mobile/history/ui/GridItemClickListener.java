/*
 * Forwards a tap on the history grid to the owning HistoryView's item listener, passing the
 * CodeEntry at the tapped position.
 */
package com.talletia.iptvclient.android.mobile.history.ui;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.javabean.models.CodeEntry;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryView historyView;
    GridItemClickListener(HistoryView historyView) {
        this.historyView = historyView;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both fields belong to HistoryView, so a tap before its adapter and listener exist does
        // nothing.
        if (historyView.adapter != null && historyView.itemListener != null) {
            historyView.itemListener.onItemSelected(historyView.adapter.getData().get(position));
        }
    }
}
