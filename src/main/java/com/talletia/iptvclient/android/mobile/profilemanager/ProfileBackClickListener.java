/*
 * Leaves the profile manager. If the first profile's nickname differs from the fragment's
 * userName, a "profilename" event carrying that nickname is posted on EventBus; then the hosting
 * MainActivity or HostActivity finishes.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.common.javabean.UserProfile;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

import org.greenrobot.eventbus.EventBus;

class ProfileBackClickListener implements View.OnClickListener {
    final ProfileManagerFragment fragment;

    ProfileBackClickListener(ProfileManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // profiles must already be set, which happens in the profile list reply. After sorting,
        // index 0 holds the smallest role id string.
        if (fragment.profiles.size() > 0) {
            UserProfile activeUser = fragment.profiles.get(0);
            if (!activeUser.getNickname().equals(fragment.userName)) {
                EventBus.getDefault().post(new AdInfo("profilename", activeUser.getNickname()));
            }
        }
        if (fragment.getActivity() instanceof MainActivity) {
            fragment.activity.finish();
        } else if (fragment.getActivity() instanceof HostActivity) {
            fragment.getActivity().finish();
        }
    }
}
