/*
 * Dialog button handler that closes its own dialog and does nothing else.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.content.DialogInterface;

class SeriesDialogDismissListener implements DialogInterface.OnClickListener {
    private final DetailSeriesInfoFragment fragment;

    SeriesDialogDismissListener(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
