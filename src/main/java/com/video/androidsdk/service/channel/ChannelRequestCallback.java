/*
 * Routes a channel request's answer to its listener. The type fixed at construction picks the
 * listener interface the stored Object is cast to, and all three answer parts are passed on
 * unchanged.
 */
package com.video.androidsdk.service.channel;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKChannelMgr request to the listener of its kind.
 */
class ChannelRequestCallback implements ServiceRequest.Callback {

    /**
     * Each constant must be paired with its matching listener type, or the cast in onReturn throws
     * ClassCastException.
     */
    static final int CHANNEL_LIST = 0;
    static final int CHANNEL_DETAIL_WITH_U_RL = 1;

    final int type;
    final Object listener;

    ChannelRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        // A null listener drops the answer before any cast.
        if (listener == null) {
            return;
        }
        switch (type) {
            case CHANNEL_LIST:
                ((SDKChannelMgr.OnChannelListReturnListener) listener)
                        .onChannelListReturn(returncode, errormsg, data);
                break;
            case CHANNEL_DETAIL_WITH_U_RL:
                ((SDKChannelMgr.OnChannelDetailWithUrlReturnListener) listener)
                        .onChannelDetailWithUrlReturn(returncode, errormsg, data);
                break;
            default:
                break;
        }
    }
}
