/*
 * Handles the cancel button of an input dialog raised by the player fragment. A click dismisses
 * the dialog, calls exitPlayback(false) on the fragment, and then passes the captured input field
 * and context to PlayerFragment.hideSoftInput. All four fields are set once, at construction.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

class CancelLockListener implements DialogInterface.OnClickListener {
    final PlayerFragment fragment;
    final InputDialog dialog;
    final EditText input;
    final Context context;

    CancelLockListener(PlayerFragment fragment, InputDialog dialog, EditText input, Context context) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.input = input;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
        this.fragment.exitPlayback(false);
        PlayerFragment.hideSoftInput(this.fragment, this.input, context);
    }
}
