/*
 * Connects the confirmation dialog back to the fragment. Confirming starts the server-side
 * deletion of the selected records, while showing and cancelling do nothing and no layout
 * parameters are supplied.
 */
package com.talletia.iptvclient.android.mobile.recentwatch.fragment;

import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;

class DeleteConfirmListener implements ConfirmDialog.ConfirmListener {
    final WatchRecordFragment fragment;

    DeleteConfirmListener(WatchRecordFragment fragment) {
        this.fragment = fragment;
    }

    public void onShow() {

    }

    @Override
    public void onConfirm() {
        fragment.deleteSelectedRecords();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }
}
