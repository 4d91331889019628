/*
 * Click handler for the delete control. It logs the click and, unless the rate check rejects it,
 * asks the fragment to delete its selected recordings.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

/**
 * 录像删除事件监听器
 */
class DeleteClickListener implements View.OnClickListener {

    final NpvrRecordingsFragment fragment;

    DeleteClickListener(NpvrRecordingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LogEx.d(NpvrRecordingsFragment.TAG, "Delete");
        // A rejected click returns before deleteSelected, so nothing is removed and no state
        // changes.
        if (NetworkUtil.isOperateTooFrequent()) {
            return;
        }
        fragment.deleteSelected();
    }
}
