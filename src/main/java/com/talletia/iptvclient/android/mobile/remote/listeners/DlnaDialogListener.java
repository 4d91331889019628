/*
 * Confirming the dialog passes the DlnaTarget's device to the DlnaManager singleton's
 * selectDevice, and cancelling does nothing.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class DlnaDialogListener implements CustomDialog.ConfirmListener {

    final RemoteDirectionLayout.DlnaTarget target;

    DlnaDialogListener(RemoteDirectionLayout.DlnaTarget dlnaTarget) {
        target = dlnaTarget;
    }

    @Override
    public void onConfirm() {
        // target.device is read when the user confirms, not when the listener is built.
        DlnaManager.getInstance().selectDevice(target.device);
    }

    @Override
    public void onCancel() {
    }
}
