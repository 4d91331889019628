/*
 * Hides the delete confirmation by calling showDeleteConfirm with false, leaving select mode and
 * the selected items as they are.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

class CancelEditClickListener implements View.OnClickListener {
    final DownloadNewFragment fragment;

    CancelEditClickListener(DownloadNewFragment downloadNewFragment) {
        this.fragment = downloadNewFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showDeleteConfirm(false);
    }
}
