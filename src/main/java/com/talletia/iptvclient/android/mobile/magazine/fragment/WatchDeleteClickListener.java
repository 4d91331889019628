/*
 * Opens the delete confirmation for the watch list, but only when there is something to delete.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class WatchDeleteClickListener implements View.OnClickListener {
    final MagazineWatchAddFragment fragment;

    WatchDeleteClickListener(MagazineWatchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null adapter or an empty selection returns without showing any dialog.
        if (fragment.bookmarkAdapter == null || fragment.bookmarkAdapter.getSelectedList().size() == 0) {
            return;
        }
        fragment.confirmDelete();
    }
}
