/*
 * When run, shows a dialog with the stored title and message and a single OK button.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.CommonDialog;

class ErrorDialogRunnable implements Runnable {
    final DownloadingFragment fragment;
    final String title;
    final String message;
    
    ErrorDialogRunnable(DownloadingFragment fragment, String title, String message) {
        this.fragment = fragment;
        this.title = title;
        this.message = message;
    }
    
    @Override
    public void run() {
        // Reads fragment.context when run, not when constructed.
        CommonDialog dialog = new CommonDialog(fragment.context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.common_ok , null);
        dialog.show();
    }
}
