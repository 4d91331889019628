/*
 * When the delete dialog is confirmed, asks the schedule adapter's record listener to delete the
 * record at the clicked row's position; cancelling does nothing.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

class ConfirmDeleteListener implements CustomDialog.ConfirmListener {

    final RecordClickListener parent;
    ConfirmDeleteListener(RecordClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.adapter.recordListener.onDeleteRecord(parent.position);
    }

    @Override
    public void onCancel() {
    }
}
