/*
 * Passes a tap on the history list, which showHistory gives the adapter, to the view's
 * itemListener as the tapped CodeEntry.
 */
package com.talletia.iptvclient.android.mobile.history.ui;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.javabean.models.CodeEntry;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryView historyView;
    ListItemClickListener(HistoryView historyView) {
        this.historyView = historyView;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Skipped until init has created the adapter and listener; the position indexes the
        // adapter's current data directly.
        if (historyView.adapter != null && historyView.itemListener != null) {
            historyView.itemListener.onItemSelected(historyView.adapter.getData().get(position));
        }
    }
}
