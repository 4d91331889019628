/*
 * Confirm and cancel callbacks for a CustomDialog, each bound to a ForgetPasswordFragment; both
 * callbacks have empty bodies, so neither button runs any code here.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

class ForgetPasswordDialogCallback implements CustomDialog.ConfirmListener
{
    final ForgetPasswordFragment fragment;

    ForgetPasswordDialogCallback(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
