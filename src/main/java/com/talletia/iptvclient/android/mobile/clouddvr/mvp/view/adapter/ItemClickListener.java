/*
 * Click listener for RecordingListAdapter rows. It reports onDeleteClick for its stored position,
 * but only when the adapter is not in edit mode and has an itemListener.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final RecordingListAdapter holder;
    final int position;
    ItemClickListener(RecordingListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!holder.editMode && holder.itemListener != null) {
            holder.itemListener.onDeleteClick(position);
        }

    }
}
