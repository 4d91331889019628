/*
 * Click handler that inverts the check state of a row's CheckBox; because it calls setChecked, any
 * checked-change listener on that box sees the new state.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import android.view.View;

/**
 * 单击后切换ViewHolder中CheckBox的选中状态。
 */
class CheckToggleListener implements View.OnClickListener {

    final RecordingsAdapter adapter;

    final RecordingsAdapter.ViewHolder holder;

    CheckToggleListener(RecordingsAdapter adapter, RecordingsAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        boolean selected = holder.checkBox.isChecked();
        // Toggling through setChecked rather than only redrawing lets the box's own change
        // listener report the flip.
        holder.checkBox.setChecked(!selected);
    }
}
