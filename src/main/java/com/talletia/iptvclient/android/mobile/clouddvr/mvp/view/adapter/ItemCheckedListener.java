/*
 * Checkbox listener for RecordingListAdapter rows. It forwards each checked-state change, together
 * with the position captured at creation, to the adapter's itemListener, and does nothing when
 * that listener is null.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.widget.CompoundButton;

class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RecordingListAdapter holder;
    final int position;
    ItemCheckedListener(RecordingListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (holder.itemListener != null) {
            holder.itemListener.onCheckedChanged(position, isChecked);
        }
    }
}
