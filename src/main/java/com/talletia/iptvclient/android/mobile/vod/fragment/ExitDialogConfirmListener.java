/*
 * On confirming the exit dialog, pops the top fragment off the back stack and then sends the main
 * activity home.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.mobile.MainActivity;

class ExitDialogConfirmListener implements DialogInterface.OnClickListener {
    private final DetailSeriesInfoFragment fragment;

    ExitDialogConfirmListener(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The host activity must be a MainActivity, or the cast below throws ClassCastException.
        fragment.activity.getSupportFragmentManager().popBackStack();
        ((MainActivity) fragment.activity).backToHome();
    }
}
