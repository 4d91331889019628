/*
 * Result listener for a profile modification. Only result code "0" posts message 10 to the
 * fragment's handler, which clears the stored password if the toggle is off and shows the success
 * toast.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class ModifyNameReturnListener implements SDKProfileMgr.OnModifyProfileReturnListener {
    ProfileManagerUserFragment fragment;

    ModifyNameReturnListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onModifyProfileReturn(String resultCode, String resultDesc) {
        if ("0".equals(resultCode)) {
            fragment.handler.sendEmptyMessage(10);
        }
    }
}
