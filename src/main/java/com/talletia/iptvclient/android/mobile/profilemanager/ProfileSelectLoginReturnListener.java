/*
 * Handles the result of a profile login on the profile select fragment. On code "0", it copies the
 * selected profile into the shared profileInfo bean and the settings helper and posts a
 * ProfileEvent with the role id. It then requests the profile's details, which
 * SelectedProfileInfoListener receives with this listener as parent. On failure it may clear the
 * logged-in flag and toast. The selected row is read through selectedPosition on every access.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.text.TextUtils;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.profile.GetProfileInfoReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.common.eventbus.ProfileEvent;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import org.greenrobot.eventbus.EventBus;

class ProfileSelectLoginReturnListener implements SDKLoginMgr.ISDKProfileLoginReturnListener{
    /**
     * The password used for this login attempt; null or empty means the attempt had none.
     */
    final String password;
    final ProfileSeletectFragment fragment;

    ProfileSelectLoginReturnListener(ProfileSeletectFragment fragment,String password){
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public void onProfileLoginReturn(String returnCode, String errorMsg) {
        if ("0".equals(returnCode)) {
            if (this.fragment.profileList != null && this.fragment.profileList.size() > 0) {
                // profileInfo fields act as carriers: subtitle holds the nickname, image URL the
                // profile code, link URL the role id and status the photo. LoginSuccessCallback
                // later reads the role back from the link URL.
                this.fragment.profileInfo.setSubtitle(this.fragment.profileList.get(this.fragment.selectedPosition)
                        .getNickname());
                this.fragment.profileInfo.setImageUrl(this.fragment.profileList.get(this.fragment.selectedPosition)
                        .getProfileCode());
                this.fragment.profileInfo.setLinkUrl(this.fragment.profileList.get(this.fragment.selectedPosition)
                        .getProfileRoleId());
                this.fragment.profileInfo.setStatus(this.fragment.profileList.get(this.fragment.selectedPosition).getPhoto());
                if (this.fragment.autoLoginCheck.isChecked()) {
                    this.fragment.settingsHelper.setRememberProfile("1");
                } else {
                    this.fragment.settingsHelper.setRememberProfile("0");
                }

                this.fragment.settingsHelper.setLoggedIn(true);
                this.fragment.settingsHelper.setProfileCode(this.fragment.profileList.get(this.fragment.selectedPosition)
                        .getProfileCode());
                this.fragment.settingsHelper.setProfilePassword(this.password);
                this.fragment.settingsHelper.setNickname(this.fragment.profileList.get(this.fragment.selectedPosition)
                        .getNickname());
                String photo = this.fragment.profileList.get(this.fragment.selectedPosition).getPhoto();
                if (photo == null) {
                    photo = "";
                } else {
                    String epgHost = SDKLoginMgr.getInstance().getEPGHome();
                    String frameResource = UiFrameConfig.getValue("Frame_Resource");
                    // Removes every occurrence of EPG home + Frame_Resource + "/", so "HR/a.png"
                    // is saved as "a.png". replaceAll reads that prefix as a regular expression.
                    photo = photo.replaceAll(epgHost + frameResource + "/", "");
                }
                this.fragment.settingsHelper.setPhoto(photo);
                String roleId = this.fragment.profileList.get(this.fragment.selectedPosition).getProfileRoleId();
                this.fragment.settingsHelper.setRoleId(roleId);
                ProfileEvent profileEvent = new ProfileEvent();
                profileEvent.setProfileRoleId(roleId);
                EventBus.getDefault().post(profileEvent);
                SDKProfileMgr profileMgr = new SDKProfileMgr();
                GetProfileInfoReq infoReq = new GetProfileInfoReq();
                infoReq.profilecode = this.fragment.profileList.get(this.fragment.selectedPosition).getProfileCode();
                // The info listener keeps this listener as its parent to reach the fragment and
                // its settings helper once the details arrive.
                profileMgr.getProfileInfo(infoReq, new SelectedProfileInfoListener(this));
            }
        } else if (TextUtils.isEmpty(this.password)) {
            UserProfile helper = new UserProfile(this.fragment.activity);
            Toast.makeText(this.fragment.activity, R.string.profile_select_forgetpwd, 0).show();
            helper.setLoggedIn(false);
        } else if (this.fragment.pageIndex == 1) {
            UserProfile helper = new UserProfile(this.fragment.activity);
            Toast.makeText(this.fragment.activity, R.string.profile_select_loginfail, 0).show();
            ++this.fragment.pageIndex;
            helper.setLoggedIn(false);
        }

    }
}
