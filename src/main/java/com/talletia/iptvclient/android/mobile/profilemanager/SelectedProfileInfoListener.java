/*
 * Receives the selected profile's details after a successful profile login. It stores the block
 * title, password, parental level, function switch, enabled flag and theme in the select
 * fragment's settings helper. While rememberProfile is false, it also shows the login-success
 * dialog, whose LoginSuccessCallback finishes the flow. Non-"0" codes are ignored.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.text.TextUtils;

import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

import org.json.JSONException;
import org.json.JSONObject;

class SelectedProfileInfoListener implements SDKProfileMgr.OnGetProfileInfoReturnListener{
    final ProfileSelectLoginReturnListener parent;

    SelectedProfileInfoListener(ProfileSelectLoginReturnListener parent){
        this.parent = parent;
    }

    @Override
    public void onGetProfileInfoReturn(String returnCode, String errorMsg, String data) {
        boolean success = returnCode.equals("0");

        try {
            if (success) {
                JSONObject json = new JSONObject(data);
                // json.get throws JSONException on a missing key. The catch sits outside, so every
                // later setting in this block is then skipped.
                String blockTitle = (String)json.get("blocktitle");
                String limitLevel = (String)json.get("limitlevel");
                this.parent.fragment.settingsHelper.setBlockTitle(blockTitle);
                this.parent.fragment.settingsHelper.setProfilePassword(this.parent.fragment.password);
                this.parent.fragment.settingsHelper.setParentLevel(limitLevel);
                String funcSwitch = (String)json.get("funcswitch");
                this.parent.fragment.settingsHelper.saveFunctionSwitch(funcSwitch);
                if (funcSwitch.equals("255") || funcSwitch.equals("1")) {
                    this.parent.fragment.settingsHelper.setFuncEnabled(true);
                } else {
                    this.parent.fragment.settingsHelper.setFuncEnabled(false);
                }

                String themeId = (String)json.get("themeid");
                // An empty themeid is stored as theme "1".
                if (!TextUtils.isEmpty(themeId) && themeId.length() != 0) {
                    this.parent.fragment.settingsHelper.setThemeType(themeId);
                } else {
                    themeId = "1";
                    this.parent.fragment.settingsHelper.setThemeType(themeId);
                }

                // The flag is set once the dialog is shown, so later detail responses skip the
                // dialog until something resets rememberProfile.
                if (!this.parent.fragment.rememberProfile) {
                    AlertDialogs.showOkDialog(this.parent.fragment.activity, "Login Success", new LoginSuccessCallback(this));
                    this.parent.fragment.rememberProfile = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
