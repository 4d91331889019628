package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

/**
 * Forwards a CustomDialog's confirm and cancel buttons to the fragment's onDialogConfirm and
 * onDialogCancel, and keeps no state of its own.
 */
class DialogActionCallback implements CustomDialog.ConfirmListener {
    final PlayerFragment fragment;

    DialogActionCallback(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        this.fragment.onDialogConfirm();
    }

    @Override
    public void onCancel() {
        this.fragment.onDialogCancel();
    }
}
