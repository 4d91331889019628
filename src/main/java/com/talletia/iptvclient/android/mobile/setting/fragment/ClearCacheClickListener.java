/*
 * Handles the clear-cache button. A logged-in user gets a confirmation dialog wired to
 * ClearCacheConfirmListener; anyone else gets a login dialog with ClearCacheCancelListener.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    ClearCacheClickListener(SettingsFragment settingsFragment1) {
        settingsFragment = settingsFragment1;
    }

    @Override
    public void onClick(View view) {
        // Login state is checked on every tap, so logging in between taps changes which dialog
        // appears.
        if (com.talletia.iptvclient.android.mobile.login.impl.LoginManager.isLoggedIn()) {
            com.talletia.iptvclient.android.common.util.AlertDialogs.showConfirmDialog(settingsFragment.context, "确定清除吗", new ClearCacheConfirmListener(this));
        } else {
            com.talletia.iptvclient.android.common.util.AlertDialogs.showLoginDialogWithCallback(settingsFragment.activity, new ClearCacheCancelListener(this));
        }
    }
}
