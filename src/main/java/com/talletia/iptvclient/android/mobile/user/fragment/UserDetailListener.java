/*
 * Fills the personal-info screen from the user-detail reply. On code "0" it stores the JSON on the
 * fragment and shows the mobile number and email, with the user id taken from UiFrameConfig rather
 * than the reply. Otherwise the SDK's error message is shown as a toast.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.text.TextUtils;

import com.video.androidsdk.service.SDKUserMgr;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import org.json.JSONException;
import org.json.JSONObject;

class UserDetailListener implements SDKUserMgr.OnUserDetailCommonReturnListener {
    final ModifyPersonalInfoFragment fragment;

    UserDetailListener(ModifyPersonalInfoFragment modifyPersonalInfoFragment) {
        this.fragment = modifyPersonalInfoFragment;
    }

    @Override
    public void onUserDetailCommonReturn(String returnCode, String errorMsg, String data) {
        if (TextUtils.equals("0", returnCode)) {
            try {
                fragment.userDetailJson = new JSONObject(data);
                // optString gives an empty string for a missing key. Only a malformed payload
                // reaches the catch, and the fields then keep their previous text.
                fragment.mobileNoText.setText(fragment.userDetailJson.optString("mobileno"));
                fragment.emailText.setText(fragment.userDetailJson.optString("email"));
                fragment.userIdText.setText(UiFrameConfig.getValue("UserID"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastHelper.getInstance().show(errorMsg);
        }
    }
}
