package com.talletia.iptvclient.android.mobile.history.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

/** Confirmed delete: both tabs drop their marked items and reload. */
class DeleteConfirmListener implements AlertDialogs.ConfirmCallback {
    final HistoryFragment fragment;

    DeleteConfirmListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.notifyChildrenChanged();
    }

    @Override
    public void onCancel() {
    }
}
