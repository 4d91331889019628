/*
 * Retry tap on the error view reloads the fragment unless busy is set, which the delete confirm
 * sets and message 12 clears.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {
    final DownloadNewFragment fragment;

    ErrorRetryClickListener(DownloadNewFragment downloadNewFragment) {
        this.fragment = downloadNewFragment;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.busy) {
            this.fragment.refresh();
        }
    }
}
