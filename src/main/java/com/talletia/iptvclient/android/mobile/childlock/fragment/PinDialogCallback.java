/*
 * Answers the PIN dialog. Confirm sets pinEnabled to false and calls updateState without touching
 * the PIN switch. Cancel sets it to true, calls updateState and unchecks the switch.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

class PinDialogCallback implements CustomDialog.ConfirmListener {
    final OrderPinFragment fragment;

    PinDialogCallback(OrderPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        this.fragment.pinEnabled = false;
        this.fragment.updateState();
    }

    @Override
    public void onCancel() {
        this.fragment.pinEnabled = true;
        this.fragment.updateState();
        this.fragment.pinSwitch.setChecked(false);
    }
}
