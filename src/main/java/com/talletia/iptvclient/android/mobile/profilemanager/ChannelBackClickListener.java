/*
 * Click handler that opens the blocked-channel screen in the host activity under fragment type
 * "channelback", passing the profile code and the blocked-channels JSON the fragment holds.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

import com.video.androidsdk.log.LogEx;

class ChannelBackClickListener implements View.OnClickListener {
    ProfileManagerUserFragment fragment;

    ChannelBackClickListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Only acts once a profile code is loaded and the role id is "0"; otherwise the click is
        // ignored. roleId must already be set, since equals is called on it.
        if (fragment.profileCode != null && fragment.roleId.equals("0")) {

            Bundle bundle = new Bundle();

            bundle.putString("profilecode", fragment.profileCode);

            bundle.putString("channels", fragment.blockedChannelsJson);
            LogEx.d("ProfileManagerUserFragment", "mBbcdata is :" + fragment.blockedChannelsJson);

            bundle.putString("fragmenttype", "channelback");

            fragment.startHostActivity(bundle);
        }
    }
}
