/*
 * Closes the dialog when any of its buttons is pressed, then tells the PlayerFragment through
 * onDialogConfirmed.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {
    final PlayerFragment playerFragment;

    ConfirmDismissListener(PlayerFragment owner) {
        playerFragment = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        playerFragment.onDialogConfirmed();
    }
}
