/*
 * A dialog button handler that dismisses its input dialog and calls exitPlayback(false) on the
 * fragment. Unlike the cancel listeners, it holds no input field and makes no hideSoftInput call.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

class DismissHideListener implements DialogInterface.OnClickListener {
    final PlayerFragment fragment;
    final InputDialog dialog;

    DismissHideListener(PlayerFragment fragment, InputDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
        this.fragment.exitPlayback(false);
    }
}
