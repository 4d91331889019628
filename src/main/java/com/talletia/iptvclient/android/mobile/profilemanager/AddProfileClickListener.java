/*
 * Gates the add-profile button on a configured limit. It reads Profile_Max_Count from the UI frame
 * config and compares it with the number of profiles the fragment fetches. The host activity opens
 * on its "newrole" screen only while there is room; otherwise a short toast explains why.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.UserProfile;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import java.util.ArrayList;

class AddProfileClickListener implements View.OnClickListener {
    final ProfileManagerFragment fragment;

    AddProfileClickListener(ProfileManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The limit is kept as a string on the fragment's pendingProfileCode field. A missing key
        // shows the "newnum" prompt and stops.
        fragment.pendingProfileCode = UiFrameConfig.getValue("Profile_Max_Count");
        if (fragment.pendingProfileCode == null) {
            String prompt = fragment.getString(R.string.profile_manage_newnum);
            Toast.makeText(fragment.activity, prompt, Toast.LENGTH_SHORT).show();
        } else {
            // An empty value becomes "0", so maxProfiles is 0 and the size check can never pass.
            // With 3 profiles, 3 < 0 is false and the "reach" toast shows.
            if (fragment.pendingProfileCode.length() == 0) {
                fragment.pendingProfileCode = "0";
            }
            int maxProfiles = Integer.parseInt(fragment.pendingProfileCode);
            ArrayList<UserProfile> profiles = fragment.fetchProfiles();
            if (profiles != null) {
                if (profiles.size() < maxProfiles) {
                    Bundle profileAddBundle = new Bundle();
                    profileAddBundle.putString("fragmenttype", "newrole");
                    fragment.openHostActivity(profileAddBundle);
                } else {
                    String prompt = fragment.getString(R.string.profile_manage_reach);
                    Toast.makeText(fragment.activity, prompt, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
