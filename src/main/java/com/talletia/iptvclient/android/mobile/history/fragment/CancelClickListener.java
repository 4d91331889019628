/*
 * Click handler that takes the history page out of edit mode through the fragment's exitEditMode,
 * with no other check.
 */
package com.talletia.iptvclient.android.mobile.history.fragment;

import android.view.View;

/** Cancel: leaves edit mode. */
class CancelClickListener implements View.OnClickListener {
    final HistoryFragment fragment;

    CancelClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.exitEditMode();
    }
}
