/*
 * Dialog button handler that only dismisses the dialog it was pressed in, leaving the detail
 * fragment untouched.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final DetailMovieInfoFragment fragment;

    DialogDismissListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
