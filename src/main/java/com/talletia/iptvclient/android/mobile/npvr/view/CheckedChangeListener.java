/*
 * Forwards a CheckBox's check-state changes to the adapter's item listener as onItemSelect calls,
 * tagged with the row position this listener was created for.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final RecordingsAdapter adapter;

    final int position;

    CheckedChangeListener(RecordingsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no listener registered the change is ignored and nothing is recorded.
        if (adapter.itemActionListener != null) {
            adapter.itemActionListener.onItemSelect(position, isChecked);
        }
    }
}
