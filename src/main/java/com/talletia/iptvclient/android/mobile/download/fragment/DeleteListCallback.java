/*
 * Confirmation callback for the downloading fragment. On confirm it deletes the list it was built
 * with, and cancel does nothing.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import java.util.ArrayList;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

class DeleteListCallback implements AlertDialogs.ConfirmCallback {
    final DownloadingFragment fragment;
    /**
     * Kept as passed in, not copied. Whatever the list holds when the user confirms is what gets
     * deleted.
     */
    final ArrayList list;
   
    DeleteListCallback(DownloadingFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }
    
    @Override
    public void onConfirm() {
        fragment.deleteTasks(list);
    }

    @Override
    public void onCancel() {
        //No process here.
    }

}
