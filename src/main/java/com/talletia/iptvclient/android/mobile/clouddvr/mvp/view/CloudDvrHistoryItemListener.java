/*
 * Forwards row actions from the history list adapter to the fragment. Check changes go to
 * selectItem, and single-row delete and edit go to deleteItem and editItem. Plain item clicks are
 * only logged.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter.CloudDvrHistoryAdapter;

class CloudDvrHistoryItemListener implements CloudDvrHistoryAdapter.OnItemActionListener {

    final CloudDvrHistoryFragment fragment;

    CloudDvrHistoryItemListener(CloudDvrHistoryFragment fragment) { this.fragment = fragment; }

    @Override
    public void onItemClick(int position) { LogEx.d(CloudDvrHistoryFragment.TAG, "onItemClick"); }

    @Override
    public void onItemSelect(int position, boolean bCheck) {
        LogEx.d(CloudDvrHistoryFragment.TAG, "onItemSelect");
        fragment.selectItem(position, bCheck);
    }

    @Override
    public void onItemDelete(int position) {
        LogEx.d(CloudDvrHistoryFragment.TAG, "onItemDelete");
        // Before deleteItem runs, the selection is reset to hold only this position. For example,
        // with rows 1 and 4 checked, deleting row 2 leaves selectedPositions holding just 2.
        fragment.selectedPositions.clear();
        fragment.selectedPositions.add(position);
        fragment.deleteItem(position);
    }

    @Override
    public void onItemEdit(int position) { fragment.editItem(position); }
}
