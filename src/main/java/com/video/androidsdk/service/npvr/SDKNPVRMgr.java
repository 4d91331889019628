package com.video.androidsdk.service.npvr;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Network recordings (nPVR) of the user.
 * Each request goes to the EPG server; the listener gets the return code, the error message
 * and the server's answer on the main looper.
 */
public class SDKNPVRMgr {

    private static final String TAG = "SDKNPVRMgr";

    public interface OnUserNPVRListReturnListener {
        void onUserNPVRListReturn(String returncode, String errormsg, String data);
    }

    public interface OnAddNPVRReturnListener {
        void onAddNPVRReturn(String returncode, String errormsg, String data);
    }

    /** Records a programme on the network recorder (prevuecode, mediaservices, channelcode). */
    public void addNPVR(Map<String, String> params, OnAddNPVRReturnListener listener) {
        LogEx.d(TAG, "addNPVR");
        ServiceRequest.send("sdk_addnpvr.jsp", params, new NPVRRequestCallback(NPVRRequestCallback.ADD_N_P_V_R, listener));
    }

    public void getUserNPVRList(Map<String, String> params, OnUserNPVRListReturnListener listener) {
        LogEx.d(TAG, "getUserNPVRList");
        ServiceRequest.send("sdk_getusernpvrlist.jsp", params,
                new NPVRRequestCallback(NPVRRequestCallback.USER_N_P_V_R_LIST, listener));
    }
}
