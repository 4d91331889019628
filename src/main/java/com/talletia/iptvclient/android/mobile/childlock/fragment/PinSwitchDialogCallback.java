/*
 * Answers the PIN switch dialog. Confirm sets pinEnabled to true and calls updateState, leaving
 * the PIN switch as it is. Cancel sets it to false, calls updateState and checks the switch.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

class PinSwitchDialogCallback implements CustomDialog.ConfirmListener {
    final OrderPinFragment fragment;

    PinSwitchDialogCallback(OrderPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        this.fragment.pinEnabled = true;
        this.fragment.updateState();
    }

    @Override
    public void onCancel() {
        this.fragment.pinEnabled = false;
        this.fragment.updateState();
        this.fragment.pinSwitch.setChecked(true);
    }
}
