/*
 * Forwards a successful modify-profile reply as message 1 to the fragment's handler; codes other
 * than "0" produce nothing.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import com.video.androidsdk.service.profile.SDKProfileMgr;

/**
 * Handles modify-profile responses for the time duration settings.
 */
class TimeDurationModifyListener implements SDKProfileMgr.OnModifyProfileReturnListener {

    final TimeDurationFragment fragment;

    TimeDurationModifyListener(TimeDurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onModifyProfileReturn(String code, String msg) {
        // code must be non-null, because equals is called on it.
        if (code.equals("0")) {
            fragment.handler.sendEmptyMessage(1);
        }
    }
}
