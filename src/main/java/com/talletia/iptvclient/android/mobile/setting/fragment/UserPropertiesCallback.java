/*
 * Receives the user properties requested when the user-property switch is turned on. On success it
 * shows the raw switch value in a toast and logs it as text, as an int and in binary.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.widget.Toast;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.UserProperties;

import java.math.BigInteger;

class UserPropertiesCallback implements SDKUserMgr.OnUserPropertiesReturnListener {
    final UserPropertySwitchListener switchListener;

    UserPropertiesCallback(UserPropertySwitchListener switchListener1) {
        switchListener = switchListener1;
    }

    @Override
    public void onUserPropertiesReturn(String strErrorCode, String strErrorMsg, UserProperties userProperties) {
        if (strErrorCode.equals("0")) {
            Toast.makeText(switchListener.settingsFragment.context, userProperties.getSwitchvalue(), 0).show();
            String switchvalue = userProperties.getSwitchvalue();
            LogEx.d("SettingsFragment", switchvalue);
            // Integer.parseInt needs a decimal value within int range, otherwise
            // NumberFormatException is thrown before the binary log. BigInteger then renders the
            // value in base 2; for example, "5" is logged as "101".
            LogEx.d("SettingsFragment", (new StringBuilder()).append("").append(Integer.parseInt(switchvalue)).toString());
            LogEx.d("SettingsFragment", (new BigInteger(switchvalue)).toString(2));
        }
    }
}
