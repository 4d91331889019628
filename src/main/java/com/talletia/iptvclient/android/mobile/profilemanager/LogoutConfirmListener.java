/*
 * Confirm-dialog callback that logs out through the fragment's login manager, reached via the
 * LogoutClickListener that created it; cancelling does nothing.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

class LogoutConfirmListener implements AlertDialogs.ConfirmCallback {
    LogoutClickListener logoutClick;

    LogoutConfirmListener(LogoutClickListener logoutClick) {
        this.logoutClick = logoutClick;
    }

    @Override
    public void onConfirm() {
        logoutClick.fragment.loginManager.logout();
    }

    @Override
    public void onCancel() {
    }
}
