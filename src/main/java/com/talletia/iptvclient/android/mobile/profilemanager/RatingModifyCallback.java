/*
 * Handles the server's answer to a rating change. On "0", it posts message 1 to the fragment's
 * handler and stores the code under the "block" preference key.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.text.TextUtils;

import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.common.prefs.UserProfile;

class RatingModifyCallback implements SDKProfileMgr.OnModifyProfileReturnListener
{
    final ProfileManagerRatingFragmentSecond fragment;

    RatingModifyCallback(ProfileManagerRatingFragmentSecond fragment)
    {
        this.fragment = fragment;
    }

    public void onModifyProfileReturn(String returnCode, String returnMessage)
    {
        // TextUtils.equals tolerates a null code. Other codes do nothing.
        if (TextUtils.equals(returnCode, "0"))
        {
            this.fragment.handler.sendEmptyMessage(1);
            new UserProfile(this.fragment.activity);
            // The value stored here is always "0", because this branch requires it.
            UserProfile.putString(this.fragment.activity, "block", returnCode);
        }
    }
}
