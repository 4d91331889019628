/*
 * Handles the profile-list reply requested for LoginHandler's message 4. On code "0" it opens
 * HostActivity from the login activity, passing the raw list data and a fragment type that asks
 * for profile selection.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import android.content.Intent;
import android.os.Bundle;

import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.mobile.HostActivity;

class ProfileListListener implements SDKProfileMgr.OnGetProfileListReturnListener {

    final LoginHandler handler;

    ProfileListListener(LoginHandler loginHandler) {
        this.handler = loginHandler;
    }

    @Override
    public void onGetProfileListReturn(String returnCode, String message, String data) {
        // Any other reply code leaves the current screen as it is.
        if(returnCode.equals("0")) {
            Bundle bundle = new Bundle();
            bundle.putString("profilelist", data);
            Intent intent = new Intent(this.handler.loginImpl.activity, HostActivity.class);
            bundle.putString("fragmenttype", "profileselect");
            intent.putExtras(bundle);
            this.handler.loginImpl.activity.startActivity(intent);
        }
    }
}
