/*
 * Handles the user-service reply to a parental switch change. On error code "0" it flips the
 * parental lock flag in the fragment's lock settings and calls applyUserSwitch(true). Any other
 * code leaves the settings alone and calls applyUserSwitch(false).
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.text.TextUtils;

import com.video.androidsdk.service.SDKUserMgr;

class ParentalUserSwitchListener implements SDKUserMgr.OnChangeUserSwitchReturnListener {

    final ParentalControlFragmentNew fragment;

    ParentalUserSwitchListener(ParentalControlFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChangeUserSwitchReturn(String errorCode, String missionID) {
        if (TextUtils.equals(errorCode, "0")) {
            // The new value is simply the inverse of the stored one, so a repeated success reply
            // flips it back.
            if (this.fragment.lockSettings.isParentalLockEnabled()) {
                this.fragment.lockSettings.setParentalLockEnabled(false);
            } else {
                this.fragment.lockSettings.setParentalLockEnabled(true);
            }

            fragment.applyUserSwitch(true);
        } else {
            fragment.applyUserSwitch(false);
        }
    }
}
