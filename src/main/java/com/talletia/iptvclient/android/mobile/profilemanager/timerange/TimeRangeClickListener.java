/*
 * Toggles one row's switch icon and keeps the adapter's selection list in step with it. Switching
 * on appends the position as a string, and switching off removes one matching entry and resets
 * selectedPosition to -1.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.timerange;

import android.view.View;

class TimeRangeClickListener implements View.OnClickListener {

    final TimeRangeAdapter adapter;
    final TimeRangeAdapter.ViewHolder holder;
    final int position;

    TimeRangeClickListener(TimeRangeAdapter adapter, TimeRangeAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.switchIcon.isSelected()) {
            holder.switchIcon.setSelected(false);
            adapter.selectedPosition = -1;
            // Positions are stored as strings, so removal builds "" + position to match an equal
            // string entry.
            adapter.selectedItems.remove("" + position);
        } else {
            holder.switchIcon.setSelected(true);
            adapter.selectedItems.add("" + position);
        }
    }

}
