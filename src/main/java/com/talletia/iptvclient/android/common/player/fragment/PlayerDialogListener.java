/*
 * Maps a custom dialog's two buttons onto playback: confirm calls the player's confirmPlay and
 * cancel calls its exitPlay, with nothing else done here.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

class PlayerDialogListener implements CustomDialog.ConfirmListener {
    final  SinglePlayerFragment player;

    PlayerDialogListener(SinglePlayerFragment player) {
        this.player = player;
    }

    @Override
    public void onConfirm() {
        player.confirmPlay();
    }

    @Override
    public void onCancel() {
        player.exitPlay();
    }
}
