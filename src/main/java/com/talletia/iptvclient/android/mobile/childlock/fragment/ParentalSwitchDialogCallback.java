/*
 * Answers the parental switch dialog, reversing ParentalDialogCallback. Confirm sets
 * parentalEnabled to true and unchecks the parental switch, while cancel sets it to false and
 * checks the switch. Each calls updateState after writing the flag and before moving the switch.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

class ParentalSwitchDialogCallback implements CustomDialog.ConfirmListener {
    final ParentalControlFragmentNew fragment;

    ParentalSwitchDialogCallback(ParentalControlFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        this.fragment.parentalEnabled = true;
        this.fragment.updateState();
        this.fragment.parentalSwitch.setChecked(false);
    }

    @Override
    public void onCancel() {
        this.fragment.parentalEnabled = false;
        this.fragment.updateState();
        this.fragment.parentalSwitch.setChecked(true);
    }
}
