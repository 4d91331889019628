/*
 * Cancel-button handler that behaves exactly like CancelLockListener and CancelPasswordListener.
 * It dismisses the input dialog, calls the fragment's exitPlayback(false), and then calls
 * PlayerFragment.hideSoftInput with the stored field and context.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;

class CancelPinListener implements DialogInterface.OnClickListener {
    final PlayerFragment fragment;
    final InputDialog dialog;
    final EditText input;
    final Context context;

    CancelPinListener(PlayerFragment fragment, InputDialog dialog, EditText input, Context context) {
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
