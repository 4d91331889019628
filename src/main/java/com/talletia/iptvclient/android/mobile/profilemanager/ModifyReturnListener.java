/*
 * Follows the same success path as the name-change listener: result code "0" posts message 10 to
 * the fragment's handler, and other codes are ignored. equals is called on resultCode, so the code
 * must be non-null.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class ModifyReturnListener implements SDKProfileMgr.OnModifyProfileReturnListener {
    ProfileManagerUserFragment fragment;

    ModifyReturnListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onModifyProfileReturn(String resultCode, String resultDesc) {
        if (resultCode.equals("0")) {
            fragment.handler.sendEmptyMessage(10);
        }
    }
}
