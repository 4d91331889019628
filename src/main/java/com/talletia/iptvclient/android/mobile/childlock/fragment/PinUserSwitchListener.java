/*
 * Handles the user-service reply to a PIN switch change. On error code "0" it flips the lock flag
 * in the fragment's lock settings and calls applyUserSwitch(true). Otherwise the settings stay as
 * they are and applyUserSwitch(false) is called.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import com.video.androidsdk.service.SDKUserMgr;

class PinUserSwitchListener implements SDKUserMgr.OnChangeUserSwitchReturnListener {

    final OrderPinFragment fragment;

    PinUserSwitchListener(OrderPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChangeUserSwitchReturn(String errorCode, String extra) {
        if ("0".equals(errorCode)) {
            if (this.fragment.lockSettings.isLockEnabled()) {
                this.fragment.lockSettings.setLockEnabled(false);
            } else {
                this.fragment.lockSettings.setLockEnabled(true);
            }

            fragment.applyUserSwitch(true);
        } else {
            fragment.applyUserSwitch(false);
        }
    }
}
