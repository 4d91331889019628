/*
 * Confirmation callback that calls refreshData on the settings fragment when the user confirms;
 * cancelling leaves everything unchanged.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

class RefreshConfirmListener implements AlertDialogs.ConfirmCallback {
    final SettingsFragment settingsFragment;

    RefreshConfirmListener(SettingsFragment settingsFragment1) {
        settingsFragment = settingsFragment1;
    }

    @Override
    public void onConfirm() {
        settingsFragment.refreshData();
    }

    @Override
    public void onCancel() {
    }
}
