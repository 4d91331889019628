/*
 * Forwards the confirm and cancel buttons of a CustomDialog to the owning
 * XingSinglePlayerFragment's handleDialogConfirm and handleDialogCancel, keeping no state besides
 * that fragment.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

class FragmentActionListener implements CustomDialog.ConfirmListener {

    final XingSinglePlayerFragment fragment;

    FragmentActionListener(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        this.fragment.handleDialogConfirm();
    }

    @Override
    public void onCancel() {
        this.fragment.handleDialogCancel();
    }
}
