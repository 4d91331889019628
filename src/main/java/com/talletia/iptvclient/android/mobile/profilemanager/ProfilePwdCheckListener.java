package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

/**
 * Handles the result of a profile password check.
 */
class ProfilePwdCheckListener implements SDKProfileMgr.OnCheckProfilePwdReturnListener {
    final ProfileSeletectFragment.ProfileGridAdapter adapterHolder;

    ProfilePwdCheckListener(ProfileSeletectFragment.ProfileGridAdapter adapter){
        this.adapterHolder = adapter;
    }

    @Override
    public void onCheckProfilePwdReturn(String returnCode, String errorMsg) {
        // Only a "0" code leads on. Even then, a profile with role id "0" is never logged in
        // from here.
        if (returnCode.equals("0")) {
            if (!this.adapterHolder.profileItems.get(this.adapterHolder.fragment.selectedPosition).getProfileRoleId()
                    .equals("0")) {
                this.adapterHolder.fragment.loginSelectedProfile();
            }

        }
    }
}
