/*
 * Login-dialog callback for the user-property switch. Every method is empty, so finishing or
 * cancelling login neither retries the switch action nor resets the switch.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

class SwitchDialogCallback implements AlertDialogs.LoginCallback {
    final UserPropertySwitchListener switchListener;
    SwitchDialogCallback(UserPropertySwitchListener state) {
        switchListener = state;

    }
    @Override
    public void onConfirm() {
    }

    @Override
    public void onLoginStarted() {
    }

    @Override
    public void onCancel() {
    }
}
