/*
 * Click handler for the delete bar that opens the confirmation dialog only when at least one item
 * is marked; with none marked a click does nothing.
 */
package com.talletia.iptvclient.android.mobile.history.fragment;

import android.view.View;

/** Delete bar: asks before deleting the marked items. */
class DeleteClickListener implements View.OnClickListener {
    final HistoryFragment fragment;

    DeleteClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getSelectedCount() > 0) {
            fragment.showDeleteConfirm();
        }
    }
}
