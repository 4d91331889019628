/*
 * A dialog button handler that closes the dialog and then asks the owning activity to exit the
 * player.
 */
package com.talletia.iptvclient.android.common.player;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final PlayerActivity owner;

    DismissClickListener(PlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        owner.exitPlayer();
    }
}
