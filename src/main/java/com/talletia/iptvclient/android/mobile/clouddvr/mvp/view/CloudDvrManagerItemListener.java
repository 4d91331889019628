/*
 * Routes row actions from the manager list adapter to the fragment. Unlike the history and
 * schedules listeners, a plain click here also reaches the fragment, through handleItemClick.
 * Check changes go to selectItem, and delete and edit go to deleteItem and editItem.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter.CloudDvrManagerAdapter;

class CloudDvrManagerItemListener implements CloudDvrManagerAdapter.OnItemActionListener {

    final CloudDvrManagerFragment fragment;

    CloudDvrManagerItemListener(CloudDvrManagerFragment fragment) { this.fragment = fragment; }

    @Override
    public void onItemClick(int position) { LogEx.d(CloudDvrManagerFragment.TAG, "onItemClick"); fragment.handleItemClick(position); }

    @Override
    public void onItemSelect(int position, boolean bCheck) {
        LogEx.d(CloudDvrManagerFragment.TAG, "onItemSelect");
        fragment.selectItem(position, bCheck);
    }

    @Override
    public void onItemDelete(int position) {
        LogEx.d(CloudDvrManagerFragment.TAG, "onItemDelete");
        // The selection is narrowed to just this row before deleteItem. For example, with rows 0
        // and 3 checked, deleting row 5 leaves only 5 selected.
        fragment.selectedPositions.clear();
        fragment.selectedPositions.add(position);
        fragment.deleteItem(position);
    }

    @Override
    public void onItemEdit(int position) {
        fragment.editItem(position);
    }
}
