/*
 * Reports a tap on a whole row as onItemClick for the position the row was bound to.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.view.View;

/** A row click outside edit mode. */
class RowClickListener implements View.OnClickListener {
    final DvrItemAdapter adapter;
    final int position;

    RowClickListener(DvrItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Ignored while the adapter's editMode is set, and also when no listener has been set.
        if (!adapter.editMode && adapter.actionListener != null) {
            adapter.actionListener.onItemClick(position);
        }
    }
}
