/*
 * Answers the delete confirmation dialog: confirming calls the fragment's deleteHistory.
 */
package com.talletia.iptvclient.android.mobile.tvhistory.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

class ListenerCallback implements AlertDialogs.ConfirmCallback {

    final LastWatchFragment fragment;

    ListenerCallback(LastWatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // 点击确认删除观看记录
        fragment.deleteHistory();
    }

    /**
     * Cancelling leaves the selection and edit mode unchanged.
     */
    @Override
    public void onCancel() {
    }
}
