/*
 * Opens the delete confirmation dialog from the delete control, but only when an adapter exists
 * and at least one row is selected; otherwise the tap does nothing.
 */
package com.talletia.iptvclient.android.mobile.recentwatch.fragment;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final WatchRecordFragment fragment;

    DeleteClickListener(WatchRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.adapter != null && fragment.adapter.getSelectedList().size() != 0)
            fragment.showDeleteConfirm();
    }
}
