/*
 * Routes the answer of a multi-definition URL request to the SDKPlayMgr listener, passing return
 * code, error message and data unchanged; with a null listener the answer is dropped.
 */
package com.video.androidsdk.service.play;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKPlayMgr request to the listener of its kind.
 */
class PlayRequestCallback implements ServiceRequest.Callback {

    static final int MULTI_DEFINITION_URL = 0;

    final int type;
    final Object listener;

    PlayRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        if (listener == null) {
            return;
        }
        switch (type) {
            // Only kind code 0 exists; any other code reaches the silent default.
            case MULTI_DEFINITION_URL:
                ((SDKPlayMgr.OnMultiDefinitionUrlReturnListener) listener)
                        .onMultiDefinitionUrlReturn(returncode, errormsg, data);
                break;
            default:
                break;
        }
    }
}
