/*
 * Bridges adapter row events to the fragment. Single deletes go through the fragment's selection
 * set, selection changes go to selectItem, and plain clicks start playback through playItem.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import com.video.androidsdk.log.LogEx;

/**
 * 录像列表Item事件监听器
 */
class FragmentItemListener implements RecordingsAdapter.ItemActionListener {

    final NpvrRecordingsFragment fragment;

    FragmentItemListener(NpvrRecordingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemDelete(int position) {
        LogEx.d(NpvrRecordingsFragment.TAG, "onItemDelete");
        // The selection is reset to just this row before deleteItem runs, so selectedPositions
        // holds only this position at that moment and any earlier checked rows are dropped.
        fragment.selectedPositions.clear();
        fragment.selectedPositions.add(position);
        fragment.deleteItem(position);
    }

    @Override
    public void onItemSelect(int position, boolean isChecked) {
        LogEx.d(NpvrRecordingsFragment.TAG, "onItemSelect");
        fragment.selectItem(position, isChecked);
    }

    @Override
    public void onItemClick(int position) {
        LogEx.d(NpvrRecordingsFragment.TAG, "onItemClick");
        fragment.playItem(position);
    }
}
