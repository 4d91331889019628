/*
 * Handles the server reply to a user-switch change made from the privacy-policy screen. On success
 * it flips the locally stored "isPrivacyProtection" property and refreshes the button; on failure
 * it only logs the result.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.util.Log;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.service.SDKUserMgr;

class PrivacySwitchCallback implements SDKUserMgr.OnChangeUserSwitchReturnListener {
    final PrivacyPolicyFragment privacyFragment;

    PrivacySwitchCallback(PrivacyPolicyFragment privacyPolicyFragment) {
        privacyFragment = privacyPolicyFragment;
    }

    @Override
    public void onChangeUserSwitchReturn(String strErrorCode, String strErrorMsg) {
        Log.d("PrivacyPolicyFragment", (new StringBuilder()).append("changeUserSwitch strErrorCode = ").append(strErrorCode).append(" ;;strErrorMsg = ").append(strErrorMsg).toString());
        if ("0".equals(strErrorCode)) {
            // The flip treats only "1" as on: "1" becomes "0", and any other stored value,
            // including none, becomes "1".
            if ("1".equals(ConfigMgr.readPropertie("isPrivacyProtection"))) {
                ConfigMgr.writeProperties("isPrivacyProtection", "0");
            } else {
                ConfigMgr.writeProperties("isPrivacyProtection", "1");
            }
            // Runs after the write, so the button reflects the new property value.
            privacyFragment.updatePrivacyButton();
        }
    }
}
