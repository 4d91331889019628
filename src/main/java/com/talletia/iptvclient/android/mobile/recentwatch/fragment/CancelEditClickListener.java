/*
 * Leaves edit mode when the cancel control is tapped: it restores the normal title bar and clears
 * any row selection in the adapter.
 */
package com.talletia.iptvclient.android.mobile.recentwatch.fragment;

import android.view.View;

class CancelEditClickListener implements View.OnClickListener {
    final WatchRecordFragment fragment;

    CancelEditClickListener(WatchRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editMode = false;
        fragment.updateEditMode();
        if (fragment.adapter != null)
            fragment.adapter.resetSelection();
    }
}
