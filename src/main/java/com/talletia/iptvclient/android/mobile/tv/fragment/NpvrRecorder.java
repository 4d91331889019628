/*
 * Sends a request to add a programme to the nPVR through SDKNPVRMgr and shows the result as a
 * toast. The instance methods pass the recorder itself as listener, so their answers arrive in
 * onAddNPVRReturn. The static add lets other callers supply their own listener.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.video.androidsdk.service.npvr.SDKNPVRMgr;
import com.ahmobile.android.tvclient.R;

import java.util.HashMap;

/**
 * Records a guide programme on the network recorder (nPVR) and tells the user how it went.
 */
public class NpvrRecorder implements SDKNPVRMgr.OnAddNPVRReturnListener {

    void addNpvrRecord(String prevueCode, String mediaServices) {
        addRecord(prevueCode, mediaServices, null, null, null, null);
    }

    void addRecord(String prevueCode, String mediaServices, String channelCode, String beginTime, String endTime,
            String seriesCode) {
        add(prevueCode, mediaServices, channelCode, this);
    }

    /** Asks the network recorder to record that programme; its answer goes to listener. */
    public static void add(String prevueCode, String mediaServices, String channelCode,
            SDKNPVRMgr.OnAddNPVRReturnListener listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("prevuecode", prevueCode);
        // A null media services value is sent as an empty string, so that key is always present.
        // The channelcode key is added only when a code is given.
        params.put("mediaservices", mediaServices == null ? "" : mediaServices);
        if (channelCode != null) {
            params.put("channelcode", channelCode);
        }
        new SDKNPVRMgr().addNPVR(params, listener);
    }

    @Override
    public void onAddNPVRReturn(String returncode, String errormsg, String data) {
        // Return code "0" shows the fixed "schedule added" text. Any other code shows the server's
        // error message as it came.
        ToastHelper.getInstance().show("0".equals(returncode)
                ? StringResolver.getString(R.string.clouddvr_schedule_added) : errormsg);
    }
}
