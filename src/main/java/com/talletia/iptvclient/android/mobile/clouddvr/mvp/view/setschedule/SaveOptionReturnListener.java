/*
 * Receives the server's answer to a schedule change and hands its return code and error message to
 * the option page; the returned data is not used.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.setschedule;

import com.video.androidsdk.service.clouddvr.SDKCloudDVRMgr;

class SaveOptionReturnListener implements SDKCloudDVRMgr.OnModScheduleReturnListener {
    final SetOptionFragment fragment;

    SaveOptionReturnListener(SetOptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onModScheduleReturn(String returncode, String errormsg, String data) {
        fragment.onSaved(returncode, errormsg);
    }
}
