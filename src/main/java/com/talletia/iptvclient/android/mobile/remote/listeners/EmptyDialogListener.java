/*
 * Dialog listener whose confirm and cancel callbacks both do nothing, so closing the dialog either
 * way triggers no action on the layout.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

class EmptyDialogListener implements CustomDialog.ConfirmListener {

    final RemoteDirectionLayout layout;

    EmptyDialogListener(RemoteDirectionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
