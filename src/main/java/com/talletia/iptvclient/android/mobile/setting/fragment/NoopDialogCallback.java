/*
 * Confirm-dialog listener that ignores every button and returns null layout parameters.
 * PrivacyDialogs uses it so that pressing the dialog's buttons runs no code of its own.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;

final class NoopDialogCallback implements ConfirmDialog.ConfirmListener {
    NoopDialogCallback() {
    }

    @Override
    public void onConfirmWithText(String s) {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }
}
