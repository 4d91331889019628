/*
 * Passes row actions from the schedules list adapter to the fragment. Check changes go to
 * selectItem, and delete and edit go to deleteItem and editItem. A plain item click is only logged
 * and changes nothing.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter.CloudDvrSchedulesAdapter;

class CloudDvrSchedulesItemListener implements CloudDvrSchedulesAdapter.OnItemActionListener {

    final CloudDvrSchedulesFragment fragment;

    CloudDvrSchedulesItemListener(CloudDvrSchedulesFragment fragment) { this.fragment = fragment; }

    @Override
    public void onItemClick(int position) { LogEx.d(CloudDvrSchedulesFragment.TAG, "onItemClick"); }

    @Override
    public void onItemSelect(int position, boolean bCheck) {
        LogEx.d(CloudDvrSchedulesFragment.TAG, "onItemSelect");
        fragment.selectItem(position, bCheck);
    }

    @Override
    public void onItemDelete(int position) {
        LogEx.d(CloudDvrSchedulesFragment.TAG, "onItemDelete");
        // The selection is replaced with this single position before deleteItem. For example, with
        // rows 2 and 6 checked, deleting row 0 leaves selectedPositions holding only 0.
        fragment.selectedPositions.clear();
        fragment.selectedPositions.add(position);
        fragment.deleteItem(position);
    }

    @Override
    public void onItemEdit(int position) {
        fragment.editItem(position);
    }
}
