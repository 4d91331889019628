/*
 * Dialog listener whose confirm and cancel handlers both do nothing. It is used by
 * showInConstructionDialog, which needs no follow-up.
 */
package com.talletia.iptvclient.android.common.util;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

final class NoopDialogListener implements CustomDialog.ConfirmListener {
    NoopDialogListener() {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {

    }
}
