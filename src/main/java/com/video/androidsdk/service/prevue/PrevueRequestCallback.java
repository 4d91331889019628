/*
 * Routes the answer of a programme guide request to the SDKPrevueMgr listener chosen by its kind
 * code; all three listeners receive the return code, error message and data unchanged.
 */
package com.video.androidsdk.service.prevue;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKPrevueMgr request to the listener of its kind.
 */
class PrevueRequestCallback implements ServiceRequest.Callback {

    /**
     * Kind codes 0 to 2; the manager pairs each with the matching listener type, which the cast in
     * onReturn relies on.
     */
    static final int CURRENT_PREVUE = 0;
    static final int PREVUE_DETAIL_WITH_URL = 1;
    static final int PREVUE_LIST = 2;

    final int type;
    final Object listener;

    PrevueRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        if (listener == null) {
            return;
        }
        switch (type) {
            case CURRENT_PREVUE:
                ((SDKPrevueMgr.OnCurrentPrevueReturnListener) listener)
                        .onCurrentPrevueReturn(returncode, errormsg, data);
                break;
            case PREVUE_DETAIL_WITH_URL:
                ((SDKPrevueMgr.OnPrevueDetailWithUrlReturnListener) listener)
                        .onPrevueDetailWithUrlReturn(returncode, errormsg, data);
                break;
            case PREVUE_LIST:
                ((SDKPrevueMgr.OnPrevueListReturnListener) listener)
                        .onPrevueListReturn(returncode, errormsg, data);
                break;
            // Codes outside 0 to 2 land here and the answer is dropped without any call.
            default:
                break;
        }
    }
}
