/*
 * Turns a modify-profile reply into a message for the fragment's handler: only result "0" sends
 * message 1, and any other result is ignored along with its msg text.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import com.video.androidsdk.service.profile.SDKProfileMgr;

/**
 * Handles modify-profile responses for enabling/disabling platforms.
 */
class DeviceEnableModifyListener implements SDKProfileMgr.OnModifyProfileReturnListener {

    final DeviceEnableFragment fragment;

    DeviceEnableModifyListener(DeviceEnableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onModifyProfileReturn(String result, String msg) {
        // Putting the constant first means a null result falls through instead of throwing.
        if ("0".equals(result)) {
            fragment.handler.sendEmptyMessage(1);
        }
    }
}
