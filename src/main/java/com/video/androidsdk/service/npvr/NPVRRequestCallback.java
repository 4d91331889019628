/*
 * Routes the answer of a network recording request to its listener, chosen by the kind code
 * SDKNPVRMgr gave it; both listeners receive the data string.
 */
package com.video.androidsdk.service.npvr;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKNPVRMgr request to the listener of its kind.
 */
class NPVRRequestCallback implements ServiceRequest.Callback {

    /**
     * The list is code 0 and adding is code 1; the manager must pass each with its matching
     * listener type or the cast in onReturn fails.
     */
    static final int USER_N_P_V_R_LIST = 0;
    static final int ADD_N_P_V_R = 1;

    final int type;
    final Object listener;

    NPVRRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        if (listener == null) {
            return;
        }
        switch (type) {
            case USER_N_P_V_R_LIST:
                ((SDKNPVRMgr.OnUserNPVRListReturnListener) listener)
                        .onUserNPVRListReturn(returncode, errormsg, data);
                break;
            case ADD_N_P_V_R:
                ((SDKNPVRMgr.OnAddNPVRReturnListener) listener).onAddNPVRReturn(returncode, errormsg, data);
                break;
            default:
                break;
        }
    }
}
