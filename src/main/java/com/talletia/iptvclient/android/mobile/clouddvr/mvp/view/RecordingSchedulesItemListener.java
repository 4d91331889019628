/*
 * Relays row actions from the recording list adapter to the schedules fragment. Delete taps go to
 * deleteItem, edit taps to editItem and checkbox changes to selectItem, and each is logged first.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter.RecordingListAdapter;

class RecordingSchedulesItemListener implements RecordingListAdapter.ItemActionListener {

    final RecordingSchedulesFragment fragment;

    RecordingSchedulesItemListener(RecordingSchedulesFragment fragment) {this.fragment = fragment;}

    @Override
    public void onDeleteClick(int position) {
        LogEx.d(RecordingSchedulesFragment.TAG, "onItemDelete");
        // Only this row is left selected before deleteItem. For example, with rows 1 and 3
        // checked, deleting row 4 leaves selectedPositions holding just 4.
        fragment.selectedPositions.clear();
        fragment.selectedPositions.add(position);
        fragment.deleteItem(position);
    }

    @Override
    public void onEditClick(int position) {
        LogEx.d(RecordingSchedulesFragment.TAG, "onItemEdit");
        fragment.editItem(position);
    }

    @Override
    public void onCheckedChanged(int position, boolean isChecked) {
        LogEx.d(RecordingSchedulesFragment.TAG, "onItemSelect");
        fragment.selectItem(position, isChecked);
    }
}
