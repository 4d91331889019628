package com.talletia.iptvclient.android.mobile.download.fragment;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

/**
 * On confirm, this marks a deletion in progress, deletes the selected tasks and clears the
 * selection.
 */
class DeleteConfirmCallback implements CustomDialog.ConfirmListener {
    final DownloadedTVSeriesFragment fragment;
    
    DeleteConfirmCallback(DownloadedTVSeriesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onConfirm() {
        // This is set before deleting, so SeriesDeleteClickListener ignores clicks until handler message
        // 12 clears it.
        fragment.isDeleting = true;
        fragment.deleteTasks(fragment.selectedTaskList);
        fragment.episodeAdapter.unselectAll();
        fragment.setAllSelected(false);
        fragment.handler.sendEmptyMessage(15);
    }

    @Override
    public void onCancel() {
        //No process here.
    }
}
