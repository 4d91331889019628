/*
 * Confirm-dialog listener whose only effect is closing the settings fragment's dialog on cancel;
 * confirm and confirm-with-text are ignored.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;

class DialogCloseListener implements ConfirmDialog.ConfirmListener {
    final SettingsFragment settingsFragment;

    DialogCloseListener(SettingsFragment settingsFragment1) {
        settingsFragment = settingsFragment1;
    }

    @Override
    public void onConfirmWithText(String s) {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        settingsFragment.closeDialog();
    }

    /**
     * Always returns null, so this listener supplies no layout parameters of its own.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }
}
