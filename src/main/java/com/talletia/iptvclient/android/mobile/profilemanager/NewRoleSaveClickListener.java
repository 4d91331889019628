/*
 * Builds the add-profile request from the new-role fragment's state and sends it to the SDK. The
 * reply goes to NewRoleAddProfileListener and from there to the fragment's UI handler.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class NewRoleSaveClickListener implements View.OnClickListener {
    final ProfileManagerNewRoleFragment fragment;

    NewRoleSaveClickListener(ProfileManagerNewRoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SDKProfileMgr sdkProfileMgr = new SDKProfileMgr();
        String teamId = SDKLoginMgr.getInstance().getUserInfo("TeamID");
        // Role id, theme id, limit switch and terminal flags are fixed values. The team id comes
        // from the logged-in user's info.
        fragment.addReq.profileroleid = "1";
        fragment.addReq.nickname = fragment.nickname;
        // The password is sent only while the password toggle is selected; otherwise it is sent as
        // an empty string. The log records only whether a password was set.
        if (fragment.enablePasswordIcon.isSelected()) {
            fragment.addReq.loginpwd = fragment.password;
        } else {
            fragment.addReq.loginpwd = "";
        }
        LogEx.d("ProfileManagerNewRoleFragment", "loginpwd set:"
                + (fragment.addReq.loginpwd != null && fragment.addReq.loginpwd.length() > 0));
        fragment.addReq.themeid = "0";
        fragment.addReq.teamid = teamId;
        if (fragment.recordingsIcon.isSelected()) {
            fragment.addReq.funcswitch = "2";
        } else {
            fragment.addReq.funcswitch = "0";
        }
        fragment.addReq.limitlevel = fragment.ratings;
        fragment.addReq.limitswtich = "1";
        fragment.addReq.terminalflags = "15";

        // the photo is stored relative to the EPG resource folder
        if (fragment.roleCode == null) {
            fragment.channelInfo = "";
        } else {
            fragment.channelInfo = fragment.roleCode.replaceAll(SDKLoginMgr.getInstance().getEPGHome()
                    + UiFrameConfig.getValue("Frame_Resource") + "/", "");
        }
        fragment.addReq.photo = fragment.channelInfo;
        LogEx.d("ProfileManagerNewRoleFragment", "mStringPhoto:" + fragment.channelInfo);
        sdkProfileMgr.addProfile(fragment.addReq, new NewRoleAddProfileListener(this));
    }
}
