/*
 * Packs the detail fragment's profile code and blocked-channel string into a Bundle tagged for the
 * channel-back result, then hands it to the fragment's openHostActivity. Clicks are dropped while
 * the fragment has no profile code.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

class DetailChannelBackClickListener implements View.OnClickListener {

    final ProfileManagerDetailFragment fragment;

    DetailChannelBackClickListener(ProfileManagerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.profileCode == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("profilecode", fragment.profileCode);
        bundle.putString("channels", fragment.blockedChannels);
        Log.d("99999", "数据是" + fragment.blockedChannels);
        // Each detail listener sends its own result code: 1011 here, 1012 for rating and 1010 for
        // device enabling.
        bundle.putInt("resultcode", 1011);
        bundle.putString("resultflag", "RETURN_RESULT_CODE");
        bundle.putString("fragmenttype", "channelback");
        fragment.openHostActivity(bundle);
    }
}
