/*
 * Click handler that passes every tap to the history page's toggleEditMode, so that method alone
 * decides which mode results.
 */
package com.talletia.iptvclient.android.mobile.history.fragment;

import android.view.View;

/** Edit: enters edit mode on both tabs. */
class EditClickListener implements View.OnClickListener {
    final HistoryFragment fragment;

    EditClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleEditMode();
    }
}
