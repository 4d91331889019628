/*
 * Routes the answer of a collaborative rank list request to the SDKRecommendMgr listener, passing
 * return code, error message and data unchanged.
 */
package com.video.androidsdk.service.recommend;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKRecommendMgr request to the listener of its kind.
 */
class RecommendRequestCallback implements ServiceRequest.Callback {

    static final int COLLABORATE_RANK_LIST = 0;

    final int type;
    final Object listener;

    RecommendRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        // Without a listener, or with a kind code other than 0, the answer is dropped and nothing
        // is called.
        if (listener == null) {
            return;
        }
        switch (type) {
            case COLLABORATE_RANK_LIST:
                ((SDKRecommendMgr.OnCollaborateRankListReturnListener) listener)
                        .onCollaborateRankListReturn(returncode, errormsg, data);
                break;
            default:
                break;
        }
    }
}
