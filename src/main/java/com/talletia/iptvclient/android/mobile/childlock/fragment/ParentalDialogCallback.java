/*
 * Answers the parental-control dialog. Confirm sets parentalEnabled to false and cancel sets it to
 * true, each calling updateState before setting the switch. The switch ends checked on confirm and
 * unchecked on cancel, the opposite of the flag.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

class ParentalDialogCallback implements CustomDialog.ConfirmListener {

    final ParentalControlFragmentNew fragment;

    ParentalDialogCallback(ParentalControlFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.parentalEnabled = false;
        fragment.updateState();
        fragment.parentalSwitch.setChecked(true);
    }

    @Override
    public void onCancel() {
        fragment.parentalEnabled = true;
        fragment.updateState();
        fragment.parentalSwitch.setChecked(false);
    }
}
