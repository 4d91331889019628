/*
 * Forwards the confirm dialog's answer to the fragment: both buttons call updateLevel with the
 * current level code, passing "1" on confirm and "0" on cancel. getLayoutParams returns null.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;

class LevelModificationCallback implements ConfirmDialog.ConfirmListener {
    final LevelModificationFragment fragment;

    LevelModificationCallback(LevelModificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        this.fragment.updateLevel(this.fragment.getLevelCode(), "1");
    }

    @Override
    public void onCancel() {
        this.fragment.updateLevel(this.fragment.getLevelCode(), "0");
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }
}
