/*
 * Login button on the profile select fragment. It hides the popup, sets pageIndex to 1 and logs
 * into the selected profile. When that profile's code equals the fragment's profileCode, it only
 * shows the profile_select_haslogined toast.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class ProfileSelectLoginClickListener implements View.OnClickListener{
    final ProfileSeletectFragment fragment;

    ProfileSelectLoginClickListener(ProfileSeletectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.hidePopup();
        // With pageIndex at 1, ProfileSelectLoginReturnListener shows one login-fail toast for
        // this attempt, then increments it.
        this.fragment.pageIndex = 1;
        if (this.fragment.profileList != null && this.fragment.profileList.size() > 0) {
            if (this.fragment.profileList.get(this.fragment.selectedPosition).getProfileCode()
                    .equals(this.fragment.profileCode)) {
                String message = StringResolver.getString(R.string.profile_select_haslogined);
                Toast.makeText(this.fragment.activity, message, 0).show();
            } else {
                this.fragment.loginSelectedProfile();
            }
        }
    }
}
