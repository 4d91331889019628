/*
 * Checkbox listener for RecordingListAdapter rows. Each checked change is passed with its stored
 * position to itemListener.onCheckedChanged, and it is skipped while itemListener is null.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.widget.CompoundButton;

class SelectCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RecordingListAdapter holder;
    final int position;
    SelectCheckedListener(RecordingListAdapter holder, int position) {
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
