/*
 * On confirm, marks the fragment busy, deletes the tasks in deleteTarget and leaves select mode on
 * the current page and on the fragment; cancel does nothing.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

class DownloadNewDeleteConfirmCallback implements AlertDialogs.ConfirmCallback {
    final DownloadNewFragment fragment;

    DownloadNewDeleteConfirmCallback(DownloadNewFragment downloadNewFragment) {
        this.fragment = downloadNewFragment;
    }

    @Override
    public void onConfirm() {
        // busy stays true until DownloadNewHandler clears it on message 12, and
        // ErrorRetryClickListener ignores retries meanwhile.
        this.fragment.busy = true;
        this.fragment.deleteTasks(this.fragment.deleteTarget);
        ((DownloadBaseFragment) this.fragment.pages.get(this.fragment.viewPager.getCurrentItem())).setSelectMode(false);
        this.fragment.setSelectMode(false);
    }

    @Override
    public void onCancel() {
    }
}
