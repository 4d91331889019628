/*
 * Receives the SDK's answer to a highlight profile change. Only result code "0" queues message 1,
 * which shows the success toast and sends the broadcast.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class HighlightModifyReturnListener
        implements SDKProfileMgr.OnModifyProfileReturnListener {
    final ProfileManagerHighlightFragment fragment;

    HighlightModifyReturnListener(ProfileManagerHighlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onModifyProfileReturn(String resultcode, String errmsg) {
        if (resultcode.equals("0")) {
            fragment.handler.sendEmptyMessage(1);
        }
        // The activity finishes on every result, whether the change failed or succeeded.
        fragment.activity.finish();
    }
}
