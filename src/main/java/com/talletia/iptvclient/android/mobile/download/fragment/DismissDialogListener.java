/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else, whichever
 * button index it receives.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final DownloadNewFragment fragment;

    DismissDialogListener(DownloadNewFragment downloadNewFragment) {
        this.fragment = downloadNewFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
